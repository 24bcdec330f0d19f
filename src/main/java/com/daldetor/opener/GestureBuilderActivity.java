/*
 * Lists the saved gestures and routes to the add, settings and info screens. It shares one static
 * GestureLibrary with other screens through getGestureLibrary, and uses the single database from
 * OpenerApplication. On create it starts GestureService unless the user turned it off, and it
 * counts down to the rate prompt. Each onStart runs GestureLoadTask to fill the list, and
 * refreshGestureList swaps between the list and the empty view by the adapter's count. Editing a
 * row passes its stored fields and id to CreateGestureActivity.
 */
package com.daldetor.opener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.daldetor.opener.db.GestureDatabase;
import com.daldetor.opener.model.ActionData;
import com.daldetor.opener.util.OpenerUtil;
import com.daldetor.opener.util.PrefsHelper;
import com.daldetor.opener.util.RatePrompt;
import com.daldetor.opener.view.ContextMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The launcher screen: the saved gestures as rows, sorted by title.
 */
public class GestureBuilderActivity extends AppCompatActivity {
    /** Days after the stored launch_count time before the rate prompt shows. */
    private static final long RATE_PROMPT_DELAY = 3L * 24 * 60 * 60 * 1000;

    /**
     * Static so every screen, and the tests, reach the same instance. It stays null until
     * getGestureLibrary first runs.
     */
    static GestureLibrary gestureLibrary;

    GestureDatabase gestureDatabase;
    ContextMenuRecyclerView gesturesList;
    GestureAdapter gestureAdapter;
    /**
     * Raw Comparator ordering rows by String.compareTo on titles, which is case-sensitive: "Zoom"
     * sorts before "alarm" because uppercase letters have lower char values.
     */
    final Comparator gestureComparator = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            return ((GestureItem) first).title.compareTo(((GestureItem) second).title);
        }
    };
    private View emptyView;

    /**
     * Makes the library over a file in OpenerUtil.gesturesDirectory on first use, so that any
     * screen may be the first to call it.
     */
    public static synchronized GestureLibrary getGestureLibrary() {
        if (gestureLibrary == null) {
            File directory = new File(OpenerUtil.gesturesDirectory);
            // The directory is made before the library points at a file inside it; mkdirs simply
            // returns false when it already exists.
            directory.mkdirs();
            gestureLibrary = GestureLibraries.fromFile(new File(directory, "gestures"));
        }
        return gestureLibrary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_builder);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Called for its effect, so the shared library exists before the list or any later screen
        // needs it.
        getGestureLibrary();
        gestureDatabase = ((OpenerApplication) getApplication()).getDatabase();

        emptyView = findViewById(R.id.gestures_empty);
        gesturesList = (ContextMenuRecyclerView) findViewById(R.id.gestures_list);
        gesturesList.setLayoutManager(new LinearLayoutManager(this));
        gestureAdapter = new GestureAdapter(this, gesturesList, new ArrayList());
        gesturesList.setAdapter(gestureAdapter);

        // A missing preference counts as on, so the service runs from the first launch until the
        // user turns it off in settings.
        if (PrefsHelper.getBoolean(this, "ServiceStartStop", true)) {
            startService(new Intent(this, GestureService.class));
        }

        SharedPreferences.Editor editor = PrefsHelper.getPreferences(this).edit();
        if (!PrefsHelper.getBoolean(this, "rate_done", false)) {
            // Despite its key, launch_count holds the time of the first launch in milliseconds,
            // and 0 when never stored. Example: a first launch at time T stores T. Any launch
            // later than T plus 259,200,000 ms (three days) shows the prompt, until rate_done is
            // set.
            long launchTime = PrefsHelper.getLong(this, "launch_count", 0);
            if (launchTime == 0) {
                // commit writes synchronously, so the stored time is in place before any later
                // launch reads it.
                editor.putLong("launch_count", System.currentTimeMillis()).commit();
            } else if (System.currentTimeMillis() - launchTime > RATE_PROMPT_DELAY) {
                // The editor is passed on so the prompt can write to these same preferences.
                RatePrompt.show(this, editor);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every return to this screen, so a gesture saved or edited elsewhere appears
        // without restarting the activity.
        new GestureLoadTask(this).execute();
    }

    void refreshGestureList() {
        // An empty adapter hides the list and shows the empty view instead; otherwise the reverse.
        boolean empty = gestureAdapter.getItemCount() == 0;
        gesturesList.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        gestureAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the drawing screen with the row's stored extras and its id, so that the new drawing
     * replaces the old gesture of that row.
     */
    void editGesture(GestureItem item) {
        // Only the item's id is used here; every other extra comes from the stored row read by
        // that id.
        ActionData data = gestureDatabase.getGestureById(item.id);
        Intent intent = new Intent(this, CreateGestureActivity.class);
        intent.putExtra(getString(R.string.extra_action), data.getAction());
        intent.putExtra(getString(R.string.extra_name), data.getName());
        intent.putExtra(getString(R.string.extra_actiondata), data.getActionData());
        intent.putExtra(getString(R.string.extra_shortcutaction), data.getShortcutAction());
        intent.putExtra(getString(R.string.extra_packagename), data.getPackageName());
        intent.putExtra(getString(R.string.extra_classname), data.getClassName());
        intent.putExtra(getString(R.string.extra_id), item.id);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gesture_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(new Intent(this, FeatureActivity.class)
                        .putExtra(getString(R.string.extra_id), -1L));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.action_info:
                startActivity(new Intent(this, InfoActivity.class));
                break;
            default:
                // Unhandled items go to the superclass and return before the slide transition,
                // which only the three screens above get.
                return super.onOptionsItemSelected(item);
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return true;
    }
}
