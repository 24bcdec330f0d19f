/*
 * Completes the LockDevice path once the user agrees in the alert. It fills the adapter's shared
 * intent and starts gesture creation with a slide transition. That intent was created by the row
 * tap and already carries the row label as its name.
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.content.DialogInterface;

import com.daldetor.opener.R;

/**
 * Positive button of the admin alert used from Lollipop on. It passes the feature id before
 * starting gesture creation.
 */
final class LockDeviceConfirmListener implements
                   android.content.DialogInterface.OnClickListener {
    final AdditionalFeatureClickListener clickListener;

    LockDeviceConfirmListener(AdditionalFeatureClickListener clickListener) {
      this.clickListener = clickListener;
    }

  

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Relies on the intent set by AdditionalFeatureClickListener.onClick for this tap; this
		// listener never creates one.
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_action), "LockDevice");
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_id), clickListener.adapter.featureId);
		clickListener.adapter.mContext.startActivity(clickListener.adapter.intent);
		((Activity) clickListener.adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
       }
	
  }
