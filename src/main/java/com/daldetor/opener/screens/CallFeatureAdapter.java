/*
 * Binds call-feature labels to rows, with icons taken from the call settings icon array at the
 * same index. Each row gets a CallFeatureClickListener that holds its position. labels, mContext
 * and featureId are package-visible because that listener reads them.
 */
package com.daldetor.opener.screens;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldetor.opener.R;
import com.bumptech.glide.Glide;

public final class CallFeatureAdapter extends
		RecyclerView.Adapter {
	public CallFeatureAdapter(final Context context, final String[] labels, final long id) {

		// typedValue already exists here because field initializers run before the constructor
		// body. Its resource id becomes the background of every row.
		context.getTheme().resolveAttribute(R.attr.selectableItemBackground,
				typedValue, true);
		backgroundResId = typedValue.resourceId;
		this.labels = labels;
		mContext = context;
		featureId = id;
		icons = mContext.getResources().obtainTypedArray(
				R.array.call_settings_icons);

	}

	private final TypedValue typedValue = new TypedValue();

	private int backgroundResId;
	String[] labels;
	Context mContext;
	long featureId;
	private TypedArray icons;
	
	@Override
	public int getItemCount() {
		return labels.length;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		final CallFeatureViewHolder viewHolder = (CallFeatureViewHolder) holder;
		viewHolder.label = labels[position];
		viewHolder.title.setText(labels[position]);
		viewHolder.view.setOnClickListener(new CallFeatureClickListener(this,position));
		// getResourceId gives -1 when the array has no resource at this position, so icons must
		// cover every label index.
		Glide.with(viewHolder.icon.getContext()).load(Integer.valueOf(icons.getResourceId(position, -1))).centerCrop().into(viewHolder.icon);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			final ViewGroup parent, final int viewType) {

		final View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_feature, parent, false);
		view.setBackgroundResource(backgroundResId);
		return new CallFeatureViewHolder(view);
	}

}
