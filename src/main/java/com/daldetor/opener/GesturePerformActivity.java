/*
 * Recognises one drawn gesture and acts on it. On create it loads the shared library from disk and
 * colours the overlay with the saved gesture colour. When a gesture is performed, the top
 * prediction's name is looked up in the database, and intentFor maps that row's action to an
 * intent. The activity finishes whether or not anything opened.
 */
package com.daldetor.opener;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.daldetor.opener.model.ActionData;
import com.daldetor.opener.receiver.OpenerDeviceAdminReceiver;
import com.daldetor.opener.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Where a saved gesture is drawn: the best match in the gesture library opens what its row is
 * bound to, then the screen closes.
 */
public class GesturePerformActivity extends Activity implements GestureOverlayView.OnGesturePerformedListener {
    /** Predictions scoring below this are too unlike any saved gesture. */
    private static final double MIN_SCORE = 2.0;

    private GestureLibrary gestureLibrary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_perform);

        gestureLibrary = GestureBuilderActivity.getGestureLibrary();
        // load() rereads the file on each creation, so gestures saved since the library object was
        // built are recognised.
        gestureLibrary.load();

        GestureOverlayView overlay = (GestureOverlayView) findViewById(R.id.gestures_overlay);
        // Same preference key and default as SettingsActivity, so strokes here use the colour
        // chosen there.
        overlay.setGestureColor(PrefsHelper.getInt(this, "GestureColor",
                SettingsActivity.DEFAULT_GESTURE_COLOR));
        overlay.addOnGesturePerformedListener(this);
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // GestureLibrary.recognize returns predictions sorted best first, so only index 0 is
        // checked.
        ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
        ActionData data = null;
        // An empty list, or a top score under 2.0, leaves data null. For example, a top score of
        // 1.4 shows the no-match toast even though a gesture of that name exists.
        if (!predictions.isEmpty() && predictions.get(0).score >= MIN_SCORE) {
            data = ((OpenerApplication) getApplication()).getDatabase()
                    .getGestureByName(predictions.get(0).name);
        }
        if (data == null) {
            Toast.makeText(this, R.string.msg_no_match, Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = intentFor(data);
                if (intent != null) {
                    // NEW_TASK lets the target start in its own task, since this screen finishes
                    // straight after.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Finishing in every case gives one drawing per opening of this screen.
        finish();
    }

    /**
     * The intent that opens a row, by its action. The row's fields are read as CreateGestureActivity
     * stores them. Null when the action is done here (locking the device).
     */
    private Intent intentFor(ActionData data) {
        String actionData = data.getActionData();
        switch (data.getAction()) {
            case "Applications":
                // Returns null when the package has no launch intent, for example after it was
                // uninstalled, and then nothing starts.
                return getPackageManager().getLaunchIntentForPackage(actionData);
            case "Shortcut":
                Intent shortcut = new Intent(data.getShortcutAction());
                // The data and the explicit class are each set only when stored, so a shortcut may
                // resolve by its action alone.
                if (actionData != null) {
                    shortcut.setData(Uri.parse(actionData));
                }
                if (data.getPackageName() != null) {
                    shortcut.setClassName(data.getPackageName(), data.getClassName());
                }
                return shortcut;
            case "SystemSettings":
                // For this action the stored data is itself an intent action string.
                return new Intent(actionData);
            case "Calllogs":
                return new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
            case "ContactList":
                return new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
            case "Dialer":
                return new Intent(Intent.ACTION_DIAL);
            case "Call":
                // "tel:" makes the stored number a phone URI. ACTION_CALL needs the CALL_PHONE
                // permission; without it, startActivity throws and the catch above logs it.
                return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + actionData));
            case "WhatsappConv":
                return new Intent(Intent.ACTION_MAIN)
                        .setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"))
                        .putExtra("jid", actionData);
            case "Internet":
                return new Intent(Intent.ACTION_VIEW, Uri.parse(actionData));
            case "HomeAction":
                return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            case "RecentTask":
                return new Intent().setClassName("com.android.systemui",
                        "com.android.systemui.recents.RecentsActivity");
            case "LockDevice":
                DevicePolicyManager devicePolicyManager =
                        (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                ComponentName admin = new ComponentName(this, OpenerDeviceAdminReceiver.class);
                // With admin rights active, the device locks here and null tells the caller there
                // is nothing to start. Without them, the returned intent asks the user to grant
                // the admin, so a later gesture is needed to actually lock.
                if (devicePolicyManager.isAdminActive(admin)) {
                    devicePolicyManager.lockNow();
                    return null;
                }
                return new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                        .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin)
                        .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.msg_enable_admin));
            default:
                // Unknown actions return null, so nothing opens and no toast shows.
                return null;
        }
    }
}
