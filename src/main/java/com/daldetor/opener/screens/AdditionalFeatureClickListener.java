/*
 * Decides what happens when an additional-feature row is tapped, based on its position. Each tap
 * first puts a new CreateGestureActivity intent in the adapter's shared intent field, with the row
 * label as its name. Positions 0 and 3 complete that intent and start it right away. Position 2,
 * and position 4 when device admin is inactive, leave it for a dialog listener to finish and
 * start. Position 1 asks WhatsApp to pick something instead, and any position above 4 only resets
 * the intent.
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daldetor.opener.CreateGestureActivity;
import com.daldetor.opener.R;
import com.daldetor.opener.receiver.OpenerDeviceAdminReceiver;
import com.daldetor.opener.view.DeviceAdminDialog;

final class AdditionalFeatureClickListener implements View.OnClickListener {
    final AdditionalFeatureAdapter adapter;
    final int position;

    AdditionalFeatureClickListener(AdditionalFeatureAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// Replaced on every tap so extras from an earlier row or dialog do not carry over. The
    	// later casts of mContext to Activity need the adapter to have been given an Activity.
    	adapter.intent = new Intent(adapter.mContext, CreateGestureActivity.class);
    	adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_name), adapter.labels[position]);
		
		// Any exception here is printed and swallowed, so the tap then does nothing visible.
		if (position == 0) { //RecentTask
			try{
				adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_action), "RecentTask");
				adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
				adapter.mContext.startActivity(adapter.intent);
				((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}catch(Exception e){
				e.printStackTrace();
			}
		} else if (position == 1) { // Whatsapp
			// Uses its own intent, not the shared one. The call is made on the activity, so the
			// result, with request code 100, goes to the hosting activity's onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setPackage("com.whatsapp");
			try{
				((Activity) adapter.mContext).startActivityForResult(intent, 100);
			}catch(Exception e){
				// Shown when starting the pick throws, for example when nothing in that package
				// can handle it.
				Toast.makeText(adapter.mContext, adapter.mContext.getString(R.string.msg_nowhatsapp),Toast.LENGTH_SHORT).show();
			}
		
		} else if (position == 2) { // Internet
			LayoutInflater inflater = LayoutInflater.from(adapter.mContext);
			final View view = inflater.inflate( R.layout.dialog_web_address, null);

			final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
			// The OK listener keeps this field and reads it only when OK is pressed.
			final EditText urlField=(EditText)view.findViewById(R.id.ip_edit_text);
			builder.setTitle(adapter.mContext.getString(R.string.title_url));
			builder.setPositiveButton(adapter.mContext.getString(R.string.msg_ok),
                                        new WebAddressConfirmListener(this,urlField));

			
            // Cancel only closes the dialog, so the shared intent is never started.
            builder.setNegativeButton(adapter.mContext.getString(R.string.msg_cancel),
					new CancelDialogListener(this));
			builder.setView(view);
			final AlertDialog dialog = builder.create();
			dialog.show();
		}  else if (position == 4) { //LockDevice
			DevicePolicyManager devicePolicyManager = (DevicePolicyManager) adapter.mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
	        ComponentName componentName = new ComponentName(adapter.mContext, OpenerDeviceAdminReceiver.class);
	        // Goes straight to gesture creation only when device admin is already active for this
	        // app's receiver. A null manager counts as not active.
	        if (devicePolicyManager != null && devicePolicyManager.isAdminActive(componentName)) {
	        
				adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_action), "LockDevice");
				adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
				adapter.mContext.startActivity(adapter.intent);
				((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	        } else {
	            // Before Lollipop a custom dialog is used, and from Lollipop on a standard alert.
	            // Both confirm listeners add the LockDevice extras to the shared intent and start
	            // it.
	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					final DeviceAdminDialog deviceAdminDialog = new DeviceAdminDialog(adapter.mContext);
					deviceAdminDialog.initDialog();
					deviceAdminDialog.initContent();
					deviceAdminDialog.setOnConfirmClickListener(new LockDeviceAdminListener(this,deviceAdminDialog));
					deviceAdminDialog.showDialog();
	            } else {
	                new AlertDialog.Builder(adapter.mContext)
	                        .setTitle(adapter.mContext.getString(R.string.title_alert))
	                        .setMessage(adapter.mContext.getString(R.string.msg_enable_admin))
	                        .setPositiveButton(android.R.string.yes, new LockDeviceConfirmListener(this))
	                        .show();
	            }
	        }
		} else if (position == 3) { //HomeAction
			adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_action), "HomeAction");
			adapter.intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
			adapter.mContext.startActivity(adapter.intent);
			((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} 
       
    }
    
  }
