/*
 * Shows the additional-feature list in a RecyclerView and reports a screen view to analytics each
 * time its view is built. The id given to newInstance is kept in the arguments Bundle under
 * "extra_id". It is handed to the adapter, whose click handling passes it on to gesture creation.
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

public final class AdditionalFeatureFragment extends Fragment {
	String[] featureNames;
	private com.google.android.gms.analytics.Tracker  tracker;
	public static AdditionalFeatureFragment newInstance(final long currentId) {
		final AdditionalFeatureFragment fragment = new AdditionalFeatureFragment();
		final Bundle bundle = new Bundle();
		bundle.putLong("extra_id", currentId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final RecyclerView v = (RecyclerView) inflater.inflate(
				R.layout.fragment_feature_list, container, 	false);
		v.setLayoutManager(new LinearLayoutManager(v.getContext()));
		featureNames = getActivity().getResources().getStringArray(
				R.array.additional_feature);
		// The activity is passed as the context because the click listeners cast it to Activity to
		// start screens and set transitions.
		final AdditionalFeatureAdapter adapter = new AdditionalFeatureAdapter(this,
				getActivity(), featureNames, getArguments().getLong(
						"extra_id"));
		v.setAdapter(adapter);
		
		  // The host application must be an OpenerApplication, or this cast fails.
		  tracker = ((OpenerApplication) getActivity().getApplication()).getTracker();
	        
	        tracker.setScreenName("AdditionalFeature Screen");
	        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		return v;
	}
}
