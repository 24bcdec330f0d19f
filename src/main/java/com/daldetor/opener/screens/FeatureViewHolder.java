/*
 * Caches the icon and title views of one additional-feature row. They are found once by id, so
 * each bind only has to set values.
 */
package com.daldetor.opener.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.R;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
	public final View view;
	public final ImageView icon;
	public final TextView title;
	/**
	 * Updated by the adapter on every bind.
	 */
	public String label;
 
	public FeatureViewHolder(final View inflatedView) {
		super(inflatedView);
		view = inflatedView;
		icon = (ImageView) view.findViewById(R.id.avatar);
		title = (TextView) view.findViewById(android.R.id.text1);
	}

	@Override
	public String toString() {
		return super.toString() + " '" + title.getText();
	}
}
