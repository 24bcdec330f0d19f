/*
 * Turns the text typed in the web-address dialog into an Internet action. It then starts gesture
 * creation using the shared intent that the row tap created.
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.daldetor.opener.R;

final class WebAddressConfirmListener implements
                   android.content.DialogInterface.OnClickListener {
    final AdditionalFeatureClickListener clickListener;
    final EditText urlField;

    WebAddressConfirmListener(AdditionalFeatureClickListener clickListener, EditText urlField) {
      this.clickListener = clickListener;
      this.urlField=urlField;
    }

  

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = urlField.getText().toString();
		String address;
		// Add http:// when missing so that android recognizes what to do with
		// the string
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			address = "http://" + url;
		else
			address = url;
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_name),clickListener.adapter.mContext.getString(R.string.lbl_open) + " " + address);
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_action), "Internet");
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_actiondata), address);
		clickListener.adapter.intent.putExtra(clickListener.adapter.mContext.getString(R.string.extra_id), clickListener.adapter.featureId);
		// Dismissed before the activity starts.
		dialog.dismiss();
		clickListener.adapter.mContext.startActivity(clickListener.adapter.intent);
		((Activity) clickListener.adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
       }
	
  }
