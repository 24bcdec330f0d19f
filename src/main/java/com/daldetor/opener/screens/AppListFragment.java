/*
 * Lists installed applications and, when one is tapped, opens gesture creation for launching that
 * app. The id from newInstance is kept in the arguments under "extra_id" and read back at tap
 * time, so it survives the fragment being re-created. Each time the view is built, a screen view
 * is also reported to analytics.
 */
package com.daldetor.opener.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * A fragment showing the application list.
 */
public final class AppListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ListView listView;
	private AppListAdapter adapter;
	private com.google.android.gms.analytics.Tracker  tracker;

	public static AppListFragment newInstance(long currentId) {
		final AppListFragment fragment = new AppListFragment();
		final Bundle bundle = new Bundle();
		bundle.putLong("extra_id", currentId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The empty public constructor lets the system re-create the fragment; newInstance is the path
	 * that supplies the id.
	 */
	public AppListFragment() {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_app_list, container, false);
		listView = (ListView) view.findViewById(R.id.lvAppList);

		// Kept in a field so onItemClick can look up the tapped entry.
		adapter = new AppListAdapter(getActivity(), false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	    tracker = ((OpenerApplication) getActivity().getApplication()).getTracker();
        
        tracker.setScreenName("Applocations Screen");
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		return view;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

		final Intent intent = new Intent(getActivity(), CreateGestureActivity.class);
		intent.putExtra(getString(R.string.extra_action), "Applications");
		// The tapped entry's package name becomes the action data, and its label becomes the
		// gesture name.
		intent.putExtra(getString(R.string.extra_actiondata), ((AppEntry) adapter.getItem(position)).packageName);
		intent.putExtra(getString(R.string.extra_name), ((AppEntry) adapter.getItem(position)).label);
		// getLong returns 0 when the arguments have no "extra_id".
		intent.putExtra( getString(R.string.extra_id), getArguments().getLong("extra_id"));
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition( R.anim.slide_in_right,
				R.anim.slide_out_left);

	}
}
