/*
 * Robolectric tests for the feature picker's tabs. Each test opens FeatureActivity with an
 * extra_id and fakes what the tab reads: installed activities, a contacts provider or the device
 * admin state. It then clicks a row and checks the intent handed to CreateGestureActivity through
 * extra_action, extra_actiondata and related extras. Where a tab first asks another screen for a
 * result, the test reads the pending request from the activity's shadow and feeds back a canned
 * result with receiveResult before checking the started intent. Per-test reset and the shared
 * helpers come from TestSupport.
 */
package com.daldetor.opener;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.daldetor.opener.receiver.OpenerDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeatureActivityTest extends TestSupport {
    /** A contacts provider with one contact, Ann, who has two numbers (one listed twice). */
    public static final class FakeContacts extends ContentProvider {
        /**
         * Picks the answer by the first path segment of the URI. It returns contact rows for
         * "contacts" and a display name for "phone_lookup". Every other URI falls to the default
         * branch and gets a phone-shaped cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor;
            switch (uri.getPathSegments().get(0)) {
                case "contacts":
                    cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                    // Contact id "7" with HAS_PHONE_NUMBER "1"; the calls test hands back a
                    // contact URI ending in this same id.
                    cursor.addRow(new Object[]{"7", "1"});
                    return cursor;
                case "phone_lookup":
                    cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
                    cursor.addRow(new Object[]{"Ann"});
                    return cursor;
                default:
                    cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.DATA1});
                    // Only the exact Phone.CONTENT_URI gets rows, so any other URI in this branch
                    // gets an empty cursor. The repeated "555 1234" row lets the calls test check
                    // that the number dialog lists each number once.
                    if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                        cursor.addRow(new Object[]{"Ann", "555 1234"});
                        cursor.addRow(new Object[]{"Ann", "555 9876"});
                        cursor.addRow(new Object[]{"Ann", "555 1234"});
                    }
                    return cursor;
            }
        }

        /**
         * onCreate returns true so the provider counts as ready; getType and the write methods do
         * nothing because the tests only read.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Opens the picker with extra_id -1, the value the builder's add menu passes. The id-keeping
     * test instead passes an existing id, 5.
     */
    private static FeatureActivity open() {
        return start(FeatureActivity.class, new Intent().putExtra("extra_id", -1L));
    }

    /**
     * Registers an activity named packageName + ".Main" with one intent filter, so package-manager
     * queries for that action resolve to it. The category is also matched when it is not null;
     * with a null category the filter matches on the action alone.
     */
    private static void install(String packageName, String action, String category) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /**
     * Pops the next started activity and requires it to be CreateGestureActivity carrying exactly
     * the given action and data strings; a null actionData expects the extra to be absent or null.
     */
    private static void assertStarted(String action, String actionData) {
        Intent intent = nextStarted();
        assertEquals(CreateGestureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getStringExtra("extra_action"));
        assertEquals(actionData, intent.getStringExtra("extra_actiondata"));
    }

    @Test
    public void applicationsTabOpensTheTappedApp() {
        install("org.example.notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        FeatureActivity activity = open();
        ListView list = (ListView) tab(activity, 0);
        // Only the one launcher activity installed above is expected in the list.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertStarted("Applications", "org.example.notes");
    }

    @Test
    public void shortcutsTabTurnsTheReturnedIntentIntoAShortcut() {
        install("org.example.mail", Intent.ACTION_CREATE_SHORTCUT, null);
        FeatureActivity activity = open();
        ((ListView) tab(activity, 1)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, request.intent.getAction());

        Intent shortcut = new Intent("org.example.mail.COMPOSE", Uri.parse("mailto:ann@example.org"))
                .setClassName("org.example.mail", "org.example.mail.Compose");
        // The result carries the shortcut intent and its name. The test expects that intent's
        // data, action and class split across separate extras, with " shortcut" appended to the
        // name, so "Mail Ann" becomes "Mail Ann shortcut".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mail Ann"));

        Intent intent = nextStarted();
        assertEquals("Shortcut", intent.getStringExtra("extra_action"));
        assertEquals("mailto:ann@example.org", intent.getStringExtra("extra_actiondata"));
        assertEquals("org.example.mail.COMPOSE", intent.getStringExtra("extra_shortcutaction"));
        assertEquals("org.example.mail.Compose", intent.getStringExtra("extra_classname"));
        assertEquals("Mail Ann shortcut", intent.getStringExtra("extra_name"));
    }

    @Test
    public void shortcutsTabAppEntryHandsOnThePickedActivity() {
        ActivityInfo app = new ActivityInfo();
        app.packageName = "org.example.picker";
        app.name = "org.example.picker.Main";
        // With this app installed, the first row is expected to ask for an activity through
        // ACTION_PICK_ACTIVITY rather than ask for a shortcut.
        app.nonLocalizedLabel = "app";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addOrUpdateActivity(app);
        packageManager.addIntentFilterForActivity(new ComponentName(app.packageName, app.name), new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        FeatureActivity activity = open();
        ((ListView) tab(activity, 1)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, request.intent.getAction());

        // The picked activity's component is expected back as separate package and class extras,
        // alongside its action.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent(Intent.ACTION_MAIN).setClassName("org.example.notes", "org.example.notes.Main"));
        Intent intent = nextStarted();
        assertEquals("Shortcut", intent.getStringExtra("extra_action"));
        assertEquals(Intent.ACTION_MAIN, intent.getStringExtra("extra_shortcutaction"));
        assertEquals("org.example.notes", intent.getStringExtra("extra_packagename"));
        assertEquals("org.example.notes.Main", intent.getStringExtra("extra_classname"));
    }

    @Test
    public void settingsTabGivesTheRowsSettingsAction() {
        // Row 23 of the settings tab is expected to carry the Wi-Fi settings action string.
        clickRow(open(), 2, 23);
        assertStarted("SystemSettings", "android.settings.WIFI_SETTINGS");
    }

    @Test
    public void callsTabPicksAContactThenANumber() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registers FakeContacts under the contacts authority so the activity's content queries
        // reach it.
        Robolectric.buildContentProvider(FakeContacts.class).create(info);
        FeatureActivity activity = open();

        clickRow(activity, 3, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Row 0 asks for a contact with request code 1001; the result names contact 7, which
        // FakeContacts reports as having a phone.
        assertEquals(1001, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The number lookup runs after the result arrives, so the looper is idled before the
        // dialog is searched.
        idle();

        ListView numbers = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Three phone rows arrive with one duplicated, and two distinct numbers are expected.
        // Clicking position 1 selects "555 9876", which is also expected in the name after the
        // contact's display name.
        assertEquals(2, numbers.getAdapter().getCount());
        numbers.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals("Call", intent.getStringExtra("extra_action"));
        assertEquals("555 9876", intent.getStringExtra("extra_actiondata"));
        assertEquals("Ann 555 9876", intent.getStringExtra("extra_name"));

        // Row 3 is expected to start the dialer action with no data.
        clickRow(activity, 3, 3);
        assertStarted("Dialer", null);
    }

    @Test
    public void additionalTabWebAddressWhatsappAndLock() {
        FeatureActivity activity = open();

        clickRow(activity, 4, 2);
        AlertDialog web = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) web.findViewById(R.id.ip_edit_text)).setText("example.org");
        web.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertStarted("Internet", "http://example.org");

        clickRow(activity, 4, 1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Row 1 asks for a contact with request code 100. The part of the returned "contact" extra
        // before '@' is expected in the name, after "WhatsApp ".
        assertEquals(100, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("contact", "12345@s.whatsapp.net"));
        Intent intent = nextStarted();
        assertEquals("WhatsappConv", intent.getStringExtra("extra_action"));
        assertEquals("WhatsApp 12345", intent.getStringExtra("extra_name"));

        // With no active device admin, row 4 first shows a dialog; confirming it starts the lock
        // action with no data.
        clickRow(activity, 4, 4);
        Dialog admin = ShadowDialog.getLatestDialog();
        assertTrue(admin.isShowing());
        ((AlertDialog) admin).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertStarted("LockDevice", null);
    }

    @Test
    public void additionalTabKeepsTheEditedIdForHomeAndLock() {
        // Starting with extra_id 5 stands for editing an existing gesture; both rows must pass
        // that 5 on rather than -1.
        FeatureActivity activity = start(FeatureActivity.class, new Intent().putExtra("extra_id", 5L));
        clickRow(activity, 4, 3);
        Intent home = nextStarted();
        assertEquals("HomeAction", home.getStringExtra("extra_action"));
        assertEquals(5L, home.getLongExtra("extra_id", -1));

        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marking the app's admin receiver active lets row 4 start the lock action directly, with
        // no dialog in between.
        shadowOf(policy).setActiveAdmin(new ComponentName(activity, OpenerDeviceAdminReceiver.class));
        clickRow(activity, 4, 4);
        Intent lock = nextStarted();
        assertEquals("LockDevice", lock.getStringExtra("extra_action"));
        assertEquals(5L, lock.getLongExtra("extra_id", -1));
    }
}
