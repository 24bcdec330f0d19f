/*
 * Shows the settings_feature string array as a vertical list through FeatureAdapter. The gesture
 * id given to newInstance is carried into every row click. Each time the view is created, a
 * "Settings Screen" view is reported to the analytics tracker.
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
import com.google.android.gms.analytics.Tracker;

public final class FeatureListFragment extends Fragment {
    private Tracker tracker;
    String[] features;

    /**
     * The id travels in the fragment arguments under "extra_id", where onCreateView reads it back.
     * A fragment built without this factory has no arguments, and getArguments() returns null
     * there.
     */
    public static FeatureListFragment newInstance(long gestureId) {
        FeatureListFragment fragment = new FeatureListFragment();
        Bundle arguments = new Bundle();

        arguments.putLong("extra_id", gestureId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_feature_list, container, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        features = getActivity().getResources().getStringArray(R.array.settings_feature);

        recyclerView.setAdapter(new FeatureAdapter(getActivity(), features, this.getArguments().getLong("extra_id")));

        OpenerApplication application = (OpenerApplication) getActivity().getApplication();
        // The tracker comes from the Application object, so the cast needs it to be an
        // OpenerApplication.
        tracker = application.getTracker();

        tracker.setScreenName("Settings Screen");

        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        return recyclerView;
    }
}
