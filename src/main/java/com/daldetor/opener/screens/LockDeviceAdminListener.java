package com.daldetor.opener.screens;

import android.app.Activity;
import android.view.View;

import com.daldetor.opener.R;
import com.daldetor.opener.view.DeviceAdminDialog;

/**
 * Confirm button of the pre-Lollipop admin dialog. It dismisses the dialog and starts gesture
 * creation with the LockDevice action and the feature id.
 */
final class LockDeviceAdminListener implements View.OnClickListener {
    final AdditionalFeatureClickListener clickListener;
    final DeviceAdminDialog alert;

    LockDeviceAdminListener(AdditionalFeatureClickListener clickListener,DeviceAdminDialog alert) {
      this.clickListener = clickListener;
      this.alert=alert;
    }

  

	@Override
	public void onClick(View view) {
		 alert.dismissDialog();
			clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_action), "LockDevice");
			clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_id), clickListener.adapter.featureId);
			clickListener.adapter.mContext.startActivity(clickListener.adapter.intent);
			((Activity) clickListener.adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	
  }
