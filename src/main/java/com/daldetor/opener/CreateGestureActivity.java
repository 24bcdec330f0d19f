/*
 * Lets the user draw one gesture and bind it to the action described by the launching intent's
 * extras, then stores both. onCreate copies the extras into fields, attaches CreateGestureListener
 * to the overlay and shows the action's name. The save and clear menu items are enabled only while
 * gestureDrawn is true. Saving adds the gesture to the static library from GestureBuilderActivity,
 * then either inserts a new database row when entryId is -1 or removes the row's old gesture and
 * updates that row. The drawn gesture survives recreation through the instance-state bundle.
 */
package com.daldetor.opener;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.daldetor.opener.db.GestureDatabase;
import com.daldetor.opener.model.ActionData;
import com.daldetor.opener.util.OpenerUtil;
import com.daldetor.opener.util.PrefsHelper;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;

public class CreateGestureActivity extends AppCompatActivity {

    /**
     * Only onRestoreInstanceState assigns it in this class, and it is package-visible like
     * gestureDrawn; save writes nothing to the library or database while it is null.
     */
    Gesture gesture;
    /**
     * Read by onPrepareOptionsMenu, so any change must be followed by invalidateOptionsMenu, as
     * clear and restore do, or the menu keeps its old enabled state.
     */
    boolean gestureDrawn = false;
    private TextView actionLabel;
    private String action;
    private String name;
    private String actionData;
    private String shortcutAction;
    private String packageName;
    private String className;
    /**
     * -1, the default when the extra is absent, means a new entry to insert; any other value is
     * the row id to update on save.
     */
    private long entryId;
    private GestureOverlayView gestureOverlay;
    private GestureDatabase database;
    private com.google.android.gms.analytics.Tracker analyticsTracker;

    BroadcastReceiver logoutReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);


        // Extras that are absent stay null; name serves both as the on-screen label and as the
        // entry name the gesture is stored under in the library.
        action = getIntent().getStringExtra(getString(R.string.extra_action));
        name = getIntent().getStringExtra(getString(R.string.extra_name));

        actionData = getIntent().getStringExtra(getString(R.string.extra_actiondata));
        shortcutAction = getIntent().getStringExtra(getString(R.string.extra_shortcutaction));
        packageName = getIntent().getStringExtra(getString(R.string.extra_packagename));
        className = getIntent().getStringExtra(getString(R.string.extra_classname));
        entryId = getIntent().getLongExtra(getString(R.string.extra_id), -1);


        // Initialize a Toolbar
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionLabel = (TextView) findViewById(R.id.create_getsture_tv_action);
        actionLabel.setText(name);

        database = ((OpenerApplication) getApplication()).getDatabase();

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);


        gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
        gestureOverlay.addOnGestureListener(new CreateGestureListener(this));

        // setStatusBarColor exists only from API 21, and the colour is drawn only when the
        // translucent flag is cleared and the window draws system bar backgrounds, so both flag
        // changes come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        }

        OpenerApplication application = (OpenerApplication) getApplication();
        analyticsTracker = application.getTracker();
        // The screen name is set on the shared tracker before the screen-view hit is built, so
        // that hit is attributed to this screen.
        analyticsTracker.setScreenName("Create Gesture Screen");
        analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        AdView mAdView = (AdView) findViewById(R.id.ad_view);


        InMobiBanner inMobiAdView = (InMobiBanner) findViewById(R.id.banner);

        // When the stored flag is true both banner views are hidden; with no stored value it
        // defaults to false and the banners are loaded.
        boolean adsRemove = PrefsHelper.getBoolean(this,
                "IsAddRemove",
                false);

        if (adsRemove) {
            mAdView.setVisibility(View.GONE);
            inMobiAdView.setVisibility(View.GONE);

        } else {
            OpenerUtil.loadBanner(CreateGestureActivity.this,
                    mAdView,
                    inMobiAdView);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                GestureLibrary gestureLibrary = GestureBuilderActivity.getGestureLibrary();

                // Without a gesture only the msg_save toast is shown, but the broadcast, the
                // restart of GestureBuilderActivity and finish below still run.
                if (gesture != null) {


                    // The new gesture is added and saved before any old one is removed, so while
                    // editing the library briefly holds both; removal below matches only the
                    // existing row's stored ID.
                    gestureLibrary.addGesture(name, gesture);

                    gestureLibrary.save();

                    // This local shadows the actionData field, which is why the field's string is
                    // read through this.actionData.
                    ActionData actionData = new ActionData();
                    actionData.setAction(action);
                    actionData.setName(name);
                    actionData.setActionData(this.actionData);
                    actionData.setShortcutAction(shortcutAction);
                    actionData.setPackageName(packageName);
                    actionData.setClassName(className);
                    // The gesture ID is kept as text in the gesture_id column. The edit branch
                    // parses it back with Long.parseLong to find the old gesture in the library.
                    actionData.setGestureId(String.valueOf(gesture.getID()));

                    if (entryId == -1) {
                        database.insertGesture(actionData);
                    } else {

                        // Example: entryId 7 with a stored gesture_id of "42" scans every entry
                        // name until a gesture whose getID() is 42 is found; it is removed, the
                        // library saved, and the labelled break leaves both loops. A non-numeric
                        // stored ID or any other failure in this block is only logged, and the row
                        // is still updated below.
                        try {

                            ActionData existingActionData = database.getGestureById(entryId);

                            // Remove the previously stored gesture of this entry
                            entries:
                            for (String gestureName : gestureLibrary.getGestureEntries()) {


                                // This loop variable shadows the gesture field, so the comparison
                                // is between library gestures and the stored ID, not the gesture
                                // just drawn.
                                for (Gesture gesture : gestureLibrary.getGestures(gestureName)) {

                                    Log.d("CreateGestureActivity", "ID " + gesture.getID());
                                    if (gesture.getID() == Long.parseLong(existingActionData.getGestureId())) {

                                        gestureLibrary.removeGesture(gestureName, gesture);
                                        gestureLibrary.save();
                                        break entries;
                                    }
                                }
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The row id goes in as a string through setId, for updateGesture.
                        actionData.setId(String.valueOf(entryId));

                        database.updateGesture(actionData);

                    }

                    Toast.makeText(this,
                            getString(R.string.save_success,
                                    OpenerUtil.gesturesDirectory),
                            Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this,
                            R.string.msg_save,
                            Toast.LENGTH_LONG).show();
                }

                // The broadcast goes out before GestureBuilderActivity is started, so any activity
                // registered for this action at that moment, such as FeatureActivity which stays
                // registered until destroyed, receives it.
                Intent intent = new Intent(this, GestureBuilderActivity.class);

                Intent logoutIntent = new Intent();
                logoutIntent.setAction("com.daldetor.ACTION_LOGOUT");
                sendBroadcast(logoutIntent);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);

                finish();

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                return true;

            // Clears the drawing without animation and disables both menu items again through
            // onPrepareOptionsMenu.
            case R.id.action_clear:
                gestureOverlay.clear(false);
                gestureDrawn = false;
                invalidateOptionsMenu();
                break;

            case android.R.id.home:

                onBackPressed();
                break;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registration in onResume, so the receiver only listens while this screen is
        // in the foreground; unregisterReceiver throws if the receiver is not registered, and the
        // catch keeps onPause from failing then.
        try {
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem menuItem = menu.findItem(R.id.action_save);
        MenuItem clear = menu.findItem(R.id.action_clear);

        if (gestureDrawn) {
            menuItem.setEnabled(true);
            clear.setEnabled(true);

        } else {
            menuItem.setEnabled(false);
            clear.setEnabled(false);

        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        gesture = savedInstanceState.getParcelable("gesture");
        if (gesture != null) {
            final GestureOverlayView overlayView = (GestureOverlayView)
                    findViewById(R.id.gestures_overlay);

            // Posting defers setGesture to a later pass of the main thread's queue instead of
            // applying it during restore; gestureDrawn and the menu refresh take effect at once.
            overlayView.post(new Runnable() {
                public void run() {
                    overlayView.setGesture(gesture);
                }
            });
            gestureDrawn = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldetor.ACTION_LOGOUT");

        registerReceiver(logoutReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // if a gesture exists, save it for a possible restore
        // the gesture is null when the application creates the
        // activity for the first time
        if (gesture != null) {
            // The key must match the one read in onRestoreInstanceState; when nothing is stored
            // there, the restored gesture is null and the menu stays disabled.
            outState.putParcelable("gesture", gesture);
        }
    }


}
