/*
 * Shows one step of the help, a fixed image and its matching message, both chosen by the position
 * stored in the arguments. onCreate reads position and the messages before onCreateView uses them.
 * Each created view also sends an analytics screen view.
 */
package com.daldetor.opener.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.OpenerApplication;
import com.daldetor.opener.R;

public final class InfoFragment extends Fragment {
	/**
	 * There are five images, so position must be 0 to 4.
	 */
	private int[] stepImages = { R.drawable.step_1, R.drawable.step_2,
			R.drawable.step_3, R.drawable.step_4, R.drawable.step_5 };
	/**
	 * Replaced in onCreate by the resource array, which needs an entry for every position used.
	 */
	private String[] messages = new String[5];
	public int position=0;
	private com.google.android.gms.analytics.Tracker  tracker;

	/**
	 * position is kept in the arguments, so a fragment re-created by the system shows the same
	 * step.
	 */
	public static InfoFragment newInstance(final int position) {
		final InfoFragment fragment = new InfoFragment();
		final Bundle arguments = new Bundle();
		arguments.putInt("position", position);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position=getArguments().getInt("position");
		messages=getResources().getStringArray(R.array.lbl_info_message);

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated without a parent.
		View v = inflater.inflate(  R.layout.fragment_info, null);
		((ImageView) v.findViewById(R.id.frg_img_info))
		.setImageResource(stepImages[position]);
		((TextView)v.findViewById(R.id.frg_tv_info)).setText(messages[position]);
		
		  tracker = ((OpenerApplication) getActivity().getApplication()).getTracker();
	        
	        tracker.setScreenName("Info Screen");
	        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		return v;
	}

}
