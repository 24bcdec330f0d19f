/*
 * Opens CreateGestureActivity for one settings row. It passes the action kind "SystemSettings",
 * the settings intent action for the row's position, the row's label and the adapter's listId,
 * then plays a slide-left transition.
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldetor.opener.CreateGestureActivity;
import com.daldetor.opener.R;
import com.daldetor.opener.util.OpenerUtil;

final class FeatureClickListener implements View.OnClickListener {
    final FeatureAdapter adapter;
    final int position;

    FeatureClickListener(FeatureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();

        Intent i = new Intent(adapter.context, CreateGestureActivity.class);
        i.putExtra(adapter.context.getString(R.string.extra_action), "SystemSettings");
        // The position is the adapter index, so the order of the getSettingsAction switch must
        // match the settings_feature array; for example, position 6 maps to the Bluetooth settings
        // action.
        i.putExtra(adapter.context.getString(R.string.extra_actiondata), OpenerUtil.getSettingsAction(this.position));
        i.putExtra(adapter.context.getString(R.string.extra_name), adapter.features[this.position]);
        i.putExtra(adapter.context.getString(R.string.extra_id), adapter.listId);
        context.startActivity(i);
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
