/*
 * Hosts the call-feature list. It reads the call_feature label array, builds a CallFeatureAdapter
 * with the id given to newInstance, and sends an analytics screen view each time its view is
 * created. The id is stored in the arguments under "extra_id", so it is still there after the
 * system re-creates the fragment.
 */
package com.daldetor.opener.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetor.opener.OpenerApplication;
import com.daldetor.opener.R;

public final class CallFeatureFragment extends Fragment {
	String[] featureNames;
	private com.google.android.gms.analytics.Tracker  tracker;

	public static CallFeatureFragment newInstance(final long currentId) {
		final CallFeatureFragment fragment = new CallFeatureFragment();
		final Bundle bundle = new Bundle();
		bundle.putLong("extra_id", currentId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		final RecyclerView v = (RecyclerView) inflater.inflate(
				R.layout.fragment_feature_list, container,
				false);
		v.setLayoutManager(new LinearLayoutManager(v.getContext()));
		featureNames = getActivity().getResources().getStringArray(
				R.array.call_feature);
		// getActivity() is passed because the click listener casts the context to Activity.
		final CallFeatureAdapter adapter = new CallFeatureAdapter(
				getActivity(), featureNames, getArguments().getLong(
						"extra_id"));
		v.setAdapter(adapter);

		  tracker = ((OpenerApplication) getActivity().getApplication()).getTracker();
	        
	        tracker.setScreenName("Call Settings");
	        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		return v;
	}
}
