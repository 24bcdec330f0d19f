/*
 * Binds the additional-feature labels to list rows and gives each row an icon from a resource
 * array at the same position. Each row also gets a click listener that knows its position. labels,
 * mContext, featureId and intent are package-visible because the click and dialog listeners read
 * and write them directly.
 */
package com.daldetor.opener.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetor.opener.R;
import com.bumptech.glide.Glide;

public final class AdditionalFeatureAdapter extends
		RecyclerView.Adapter {
	public AdditionalFeatureAdapter(final AdditionalFeatureFragment fragment,
			final Context context, final String[] labels, final long id) {

		// typedValue is already filled here even though it is declared below, because field
		// initializers run before the constructor body. The resolved background resource is reused
		// for every row.
		context.getTheme().resolveAttribute(R.attr.selectableItemBackground,
				typedValue, true);
		backgroundResId = typedValue.resourceId;
		this.labels = labels;
		this.fragment = fragment;
		mContext = context;
		featureId = id;
		// Icons are matched to labels by index, so this array needs at least as many entries as
		// there are labels.
		icons = mContext.getResources().obtainTypedArray(
				R.array.addition_feature_icons);

	}

	private final TypedValue typedValue = new TypedValue();

	private int backgroundResId;
	String[] labels;
	private Fragment fragment;
	/**
	 * Shared by all rows: each row tap sets it, and dialog listeners may complete it and start it
	 * later.
	 */
	Intent intent;
	Context mContext;
	long featureId;
	TypedArray icons;

	@Override
	public int getItemCount() {
		return labels.length;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		final FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
		viewHolder.label = labels[position];
		viewHolder.title.setText(labels[position]);
		viewHolder.view.setOnClickListener(new AdditionalFeatureClickListener(this,position));
		// getResourceId returns -1 when the array has no resource at this position.
		Glide.
        with(viewHolder.icon.getContext())
        .load(Integer.valueOf(icons.getResourceId(position, -1)))
        .centerCrop()
        .into(viewHolder.icon);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			final ViewGroup parent, final int viewType) {

		final View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_feature, parent, false);
		view.setBackgroundResource(backgroundResId);
		return new FeatureViewHolder(view);
	}

}
