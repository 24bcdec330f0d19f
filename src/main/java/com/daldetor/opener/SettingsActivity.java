/*
 * Edits two preferences. The gesture colour is picked in a ChromaDialog and shown in a ColorView.
 * ServiceStartStop starts or stops GestureService when toggled. A shared-preference listener and a
 * receiver for a logout action are registered in onCreate and unregistered in onDestroy.
 * gestureColor, gestureColorView and startServiceButton are package-visible, within reach of the
 * helper classes built with this activity.
 */
package com.daldetor.opener;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.daldetor.opener.util.PrefsHelper;
import com.daldetor.opener.view.ColorView;
import com.pavelsikun.vintagechroma.ChromaDialog;

/**
 * The gesture colour and the gesture service toggle.
 */
public class SettingsActivity extends AppCompatActivity {
    /** GestureOverlayView's own gesture colour, used until one is picked. */
    static final int DEFAULT_GESTURE_COLOR = 0xFFFFFF00;

    /**
     * Cached colour, used as the picker's starting colour.
     */
    int gestureColor;
    ColorView gestureColorView;
    ImageView startServiceButton;
    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly; one created
     * inline could be garbage-collected and stop firing.
     */
    private final PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this);
    private final BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gestureColor = PrefsHelper.getInt(this, "GestureColor", DEFAULT_GESTURE_COLOR);
        gestureColorView = (ColorView) findViewById(R.id.settings_color_view);
        // %08X prints the int's 32 bits as unsigned hex, so 0xFFFFFF00, a negative int, becomes
        // "#FFFFFF00", the #AARRGGBB form ColorView parses.
        gestureColorView.setColor(String.format("#%08X", gestureColor));
        findViewById(R.id.settings_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the cached colour, and ColorChangeListener2 receives the
                // pick.
                new ChromaDialog.Builder()
                        .initialColor(gestureColor)
                        .onColorSelected(new ColorChangeListener2(SettingsActivity.this))
                        .create()
                        .show(getFragmentManager(), "ChromaDialog");
            }
        });

        startServiceButton = (ImageView) findViewById(R.id.settings_service_toggle);
        // The icon starts from the stored state and is on when never set, the same default
        // GestureBuilderActivity uses to start the service.
        setToggleIconDefaultOn(startServiceButton, "ServiceStartStop");
        startServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored value, again treating a missing key as on.
                boolean on = !PrefsHelper.getBoolean(SettingsActivity.this, "ServiceStartStop", true);
                PrefsHelper.putBoolean(SettingsActivity.this, "ServiceStartStop", on);
                Intent service = new Intent(SettingsActivity.this, GestureService.class);
                // Acting at once applies the choice without waiting for the next launch of the
                // main screen.
                if (on) {
                    startService(service);
                } else {
                    stopService(service);
                }
            }
        });

        PrefsHelper.getPreferences(this).registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        // While registered, a broadcast with this action reaches FinishReceiver.
        registerReceiver(finishReceiver, new IntentFilter("com.daldetor.ACTION_LOGOUT"));
    }

    /** Shows the on or off icon of a boolean preference that is on by default. */
    void setToggleIconDefaultOn(ImageView view, String key) {
        view.setImageResource(PrefsHelper.getBoolean(this, key, true)
                ? R.drawable.ic_toggle_on : R.drawable.ic_toggle_off);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each registration in onCreate is undone here. Unregistering a receiver that was never
        // registered throws, so the two calls must stay paired.
        PrefsHelper.getPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        unregisterReceiver(finishReceiver);
    }
}
