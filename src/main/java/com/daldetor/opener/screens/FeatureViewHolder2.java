/*
 * Holds one settings row's views from list_item_feature: the avatar image and the text1 label. It
 * also holds the feature name that FeatureAdapter assigns on bind.
 */
package com.daldetor.opener.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.R;

public final class FeatureViewHolder2 extends RecyclerView.ViewHolder {
    public final View itemView;
    public String featureName;
    public final TextView label;
    public final ImageView icon;

    public FeatureViewHolder2(View view) {
        super(view);
        this.itemView = view;
        this.icon = ((ImageView) view.findViewById(R.id.avatar));
        this.label = ((TextView) view.findViewById(android.R.id.text1));
    }

    @Override
    public final String toString() {
        // Appends the current label text to the base description.
        return super.toString() + " '" + this.label.getText();
    }
}
