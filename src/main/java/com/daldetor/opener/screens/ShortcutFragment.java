/*
 * Lists apps through AppListAdapter and turns a tap into an app shortcut bound to a gesture.
 * onItemClick starts the tapped app's CREATE_SHORTCUT activity, or the system activity picker when
 * the label is "app"; both use request code 103. onActivityResult then copies the returned intent
 * into extras and opens CreateGestureActivity with the gesture id from the fragment arguments.
 * Screen views are reported to the analytics tracker as "Shortcut Screen".
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldetor.opener.CreateGestureActivity;
import com.daldetor.opener.OpenerApplication;
import com.daldetor.opener.R;
import com.daldetor.opener.adapter.AppEntry;
import com.daldetor.opener.adapter.AppListAdapter;
import com.google.android.gms.analytics.Tracker;

public final class ShortcutFragment extends Fragment implements AdapterView.OnItemClickListener {
    private AppListAdapter adapter;
    private ListView listView;
    private Tracker tracker;

    /**
     * Stores the gesture id under "extra_id"; onActivityResult reads it back from the arguments,
     * so the fragment must be created here.
     */
    public static ShortcutFragment newInstance(long gestureId) {
        ShortcutFragment fragment = new ShortcutFragment();
        Bundle arguments = new Bundle();

        arguments.putLong("extra_id", gestureId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 is handled; any other code just reaches the superclass.
        switch (requestCode) {
            case 103:
                // A cancelled result or one without data does nothing, leaving the user on the
                // list.
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    // A shortcut comes back as EXTRA_SHORTCUT_INTENT; the activity picker returns
                    // the chosen launch intent itself.
                    Intent i = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    if (i == null) {
                        i = data;
                    }
                    // The name is read from the outer result data in both cases, whether or not a
                    // nested shortcut intent was found.
                    String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

                    Log.d("FeatureActivity", "name" + name);
                    Log.d("FeatureActivity", "action" + i.getAction());
                    Log.d("FeatureActivity", "data" + i.getData());

                    Intent mIntent = new Intent(getActivity(), CreateGestureActivity.class);
                    mIntent.putExtra(getString(R.string.extra_action), "Shortcut");
                    // A result without a data Uri sends no actiondata extra at all.
                    if (i.getData() != null) {
                        mIntent.putExtra(getString(R.string.extra_actiondata), i.getData().toString());
                    }
                    mIntent.putExtra(getString(R.string.extra_shortcutaction), i.getAction());
                    // Package and class are sent only when the returned intent names an explicit
                    // component.
                    if (i.getComponent() != null) {
                        Log.d("FeatureActivity", "componet" + i.getComponent().getClassName());
                        Log.d("FeatureActivity", "componet" + i.getComponent().getPackageName());
                        mIntent.putExtra(getString(R.string.extra_packagename), i.getComponent().getPackageName());
                        mIntent.putExtra(getString(R.string.extra_classname), i.getComponent().getClassName());
                    }
                    // String concatenation turns a null name into the text "null shortcut".
                    mIntent.putExtra(getString(R.string.extra_name), name + " shortcut");
                    // Forwards the gesture id this fragment was created with.
                    mIntent.putExtra(getString(R.string.extra_id), getArguments().getLong("extra_id"));
                    getActivity().startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);

        this.listView = ((ListView) view.findViewById(R.id.lvAppList));
        this.adapter = new AppListAdapter(getActivity(), true);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        OpenerApplication application = (OpenerApplication) getActivity().getApplication();
        tracker = application.getTracker();

        tracker.setScreenName("Shortcut Screen");

        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Builds an explicit CREATE_SHORTCUT intent aimed at the tapped entry's package and
        // activity, with the entry's label stored as the shortcut name.
        Intent i = new Intent("android.intent.action.CREATE_SHORTCUT");
        i.setComponent(new ComponentName(((AppEntry) this.adapter.getItem(position)).packageName, ((AppEntry) this.adapter.getItem(position)).info.name));
        i.putExtra(Intent.EXTRA_SHORTCUT_NAME, ((AppEntry) this.adapter.getItem(position)).label);


        // The label just stored picks the branch. An entry labelled "app" opens the system
        // activity picker over all launcher activities instead of asking that app for a shortcut.
        if ("app".equals(i.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))) {
            Log.d("ShortcutFrag", "Show shortcut");
            Intent back = new Intent("android.intent.action.MAIN", null);
            back.addCategory("android.intent.category.LAUNCHER");

            Intent intent = new Intent("android.intent.action.PICK_ACTIVITY");
            intent.putExtra("android.intent.extra.INTENT", back);
            intent.putExtra("android.intent.extra.TITLE", "");
            startActivityForResult(intent, 103);
        } else {
            Log.d("ShortcutFrag", "Show shortcut");
            // Both branches use request code 103, so onActivityResult handles their results the
            // same way.
            startActivityForResult(i, 103);
        }
    }
}
