/*
 * Backs a RecyclerView of system-settings features. Each row shows the feature name at its
 * position and an icon from the same index of the settings_feature_icons array, so the two arrays
 * must stay in the same order. A tap hands the position to FeatureClickListener, which reads this
 * adapter's context, features and listId fields.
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

public final class FeatureAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so FeatureClickListener can use it; that listener casts it to Activity, so
     * it must be one.
     */
    Context context;

    long listId;

    String[] features;

    private final TypedValue typedValue = new TypedValue();
    private int backgroundRes;

    TypedArray icons;

    public FeatureAdapter(Context context, String[] features, long listId) {
        // Resolve the theme's selectable background for the list rows
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, this.typedValue,
                true);
        // Kept as a resource id so each new row gets the theme's selectable background through
        // setBackgroundResource.
        this.backgroundRes = this.typedValue.resourceId;

        this.features = features;
        this.context = context;
        this.listId = listId;

        icons = this.context.getResources().obtainTypedArray(R.array.settings_feature_icons);
    }

    @Override
    public final int getItemCount() {
        return this.features.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only FeatureViewHolder2 instances.
        FeatureViewHolder2 viewHolder = (FeatureViewHolder2) holder;

        viewHolder.featureName = this.features[position];

        viewHolder.label.setText(features[position]);

        viewHolder.itemView.setOnClickListener(new FeatureClickListener(this, position));

        // The icon is looked up by the same index as the label; an index with no resource yields
        // -1.
        Glide.with(viewHolder.icon.getContext()).load(
                Integer.valueOf(icons.getResourceId(position, -1))).centerCrop().into(viewHolder.icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_feature, parent, false);

        view.setBackgroundResource(this.backgroundRes);

        return new FeatureViewHolder2(view);
    }
}
