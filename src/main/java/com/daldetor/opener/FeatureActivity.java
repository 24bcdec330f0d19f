/*
 * Hosts the tabbed feature picker and turns two kinds of activity results into either a
 * number-choice dialog or a launch of CreateGestureActivity. onCreate reads the entry id into the
 * static entryId, sets up a ViewPager with MainPagerAdapter and its tabs, and registers
 * logoutReceiver for the activity's whole life up to onDestroy. For request 1001, onActivityResult
 * lists a picked contact's distinct phone numbers in a dialog. For request 100 it resolves the
 * returned contact string to a display name and starts CreateGestureActivity with the WhatsappConv
 * action and the same entryId.
 */
package com.daldetor.opener;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daldetor.opener.util.OpenerUtil;
import com.daldetor.opener.util.PrefsHelper;
import com.daldetor.opener.view.DeviceAdminDialog;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;

import java.util.ArrayList;
import java.util.List;

public class FeatureActivity extends AppCompatActivity {
    /**
     * Static, so it holds the value from the most recent onCreate of any instance; it is -1 when
     * the launching intent has no id extra. It is forwarded as extra_id so CreateGestureActivity
     * can tell an insert from an update.
     */
    static long entryId;
    private ViewPager viewPager;
    /**
     * Registered in onCreate and unregistered in onDestroy rather than around resume and pause, so
     * it keeps listening while other screens are on top of this one.
     */
    BroadcastReceiver logoutReceiver = new FinishReceiver(this);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String name = null;
        String contact;
        Cursor cur = null;
        String phoneNumber = null;


        switch (requestCode) {
            case 1001:


                // The whole lookup sits in one catch-all: a null result intent, a missing column
                // or a failing provider query is only logged, and no dialog is shown.
                try {

                    Uri result = data.getData();

                    List<String> allContacts = new ArrayList<String>();

                    Cursor contactCursor = getContentResolver().query(result, null, null, null, null);
                    if (contactCursor.moveToFirst()) {
                        String id = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // cur is the only cursor closed in finally, so it is released even when a
                        // later step throws; the other cursors are closed inline on the success
                        // path.
                        cur = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                                new String[]{id}, null);

                        String hasNumber = contactCursor
                                .getString(contactCursor
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is compared as the string "1", so a contact without
                        // numbers produces no dialog and no error.
                        if (hasNumber.equalsIgnoreCase("1")) {

                            String number;
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                    null, null);

                            // The display name is taken from the first phone row only, and the
                            // do-while reads that first row before moveToNext, so every row is
                            // visited once.
                            phones.moveToFirst();

                            String contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            do {

                                number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                                Log.d("FeatureActivity", number);

                                // Keeps each number once, in first-seen order; rows "555", "555",
                                // "777" give a two-item list.
                                if (!allContacts.contains(number)) {
                                    allContacts.add(number);
                                }
                            } while (phones.moveToNext()) ;
                            phones.close();

                            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
                            arrayAdapter.addAll(allContacts);


                            ListView contactsLv = new ListView(this);
                            contactsLv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));

                            // Converts 5dp to pixels with rounding: density 2.0 gives 10.5,
                            // truncated to 10 px, and density 1.5 gives 8 px.
                            int padding = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

                            contactsLv.setPadding(0, padding, 0, padding);
                            contactsLv.setDividerHeight(0);

                            contactsLv.setAdapter(arrayAdapter);
                            contactsLv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));

                            contactsLv.setPadding(0, padding, 0, padding);
                            contactsLv.setDividerHeight(0);

                            contactsLv.setAdapter(arrayAdapter);


                            // The title is the title_choose_number string with the contact name
                            // appended directly, with no separator added here.
                            DeviceAdminDialog dialog = new DeviceAdminDialog(this)
                                    .setTitle(getString(R.string.title_choose_number) + contactName)
                                    .setView(contactsLv);

                            // The listener receives the contact name along with this activity;
                            // tapping a number is handled there, not in this class.
                            contactsLv.setOnItemClickListener(new FeatureItemClickListener(this,
                                    contactName));

                            dialog.show();

                        }
                    }
                    contactCursor.close();

                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                    }

                }

                break;
            // Runs only for a successful result that carries a "contact" extra; any other result
            // is ignored.
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("contact")) {
                        contact = data.getStringExtra("contact");
                        // The number is the text before the first "@": "12345@host" gives "12345".
                        // Without an "@" phoneNumber stays null and nothing is launched.
                        if (contact.contains("@")) {
                            phoneNumber = contact.split("@")[0];

                            // Look up the contact's display name by phone number
                            Cursor phoneCursor = getContentResolver()
                                    .query(
                                            Uri.withAppendedPath(
                                                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                                    Uri.encode(phoneNumber)),
                                            new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                                            null,
                                            null,
                                            null);

                            // name stays null when no contact matches the number, which selects
                            // the phone-number fallback label below.
                            if (phoneCursor != null) {
                                if (phoneCursor.moveToFirst()) {
                                    name = phoneCursor
                                            .getString(
                                                    phoneCursor.getColumnIndex(
                                                            ContactsContract.PhoneLookup.DISPLAY_NAME));

                                }

                                if (phoneCursor != null && !phoneCursor.isClosed()) {
                                    phoneCursor.close();
                                }
                            }
                        }

                        if (phoneNumber != null) {

                            Intent intent = new Intent(this, CreateGestureActivity.class);

                            intent.putExtra(getString(R.string.extra_action), "WhatsappConv");

                            // The full contact string, including the part after "@", is passed as
                            // the action data, not just the extracted number.
                            intent.putExtra(getString(R.string.extra_actiondata), contact);

                            // Example: for a contact named Sam the label is lbl_whatsapp formatted
                            // with "Sam"; with no match it is formatted with "12345" instead.
                            if (name != null) {
                                intent.putExtra(getString(R.string.extra_name),
                                        String.format(
                                                getString(R.string.lbl_whatsapp),
                                                name));

                            } else {
                                intent.putExtra(getString(R.string.extra_name),
                                        String.format(
                                                getString(R.string.lbl_whatsapp),
                                                phoneNumber));
                            }

                            // Passes on the entry id this activity was opened with, so an edit
                            // started here still updates the same row in CreateGestureActivity.
                            intent.putExtra(
                                    getString(R.string.extra_id),
                                    entryId);

                            startActivity(intent);

                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        }
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Plays the slide pair in reverse of the one used when opening screens, after super has
        // already begun finishing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_list);

        // Initialize a Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        entryId = getIntent().getLongExtra(getString(R.string.extra_id), -1);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_select_feature);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        if (viewPager != null) {
            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(),
                    this);
            viewPager.setAdapter(adapter);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldetor.ACTION_LOGOUT");

        registerReceiver(logoutReceiver, filter);

        // Keeps up to four pages on each side of the current one alive, so switching between them
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Refreshes the adapter once the tabs are linked, so the tab titles reflect its current
        // pages.
        viewPager.getAdapter().notifyDataSetChanged();

        // The status bar colour can only be set from API 21, and only shows once the translucent
        // flag is cleared and system bar backgrounds are drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        }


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
            OpenerUtil.loadBanner(FeatureActivity.this,
                    mAdView,
                    inMobiAdView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, and the catch keeps
        // onDestroy from failing then.
        try {
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Settings and home are consumed here and return true; every other item is passed to the
        // superclass.
        switch (id) {
            case R.id.action_settings:

                startActivity(new Intent(this, SettingsActivity.class));

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;

            case android.R.id.home:

                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
