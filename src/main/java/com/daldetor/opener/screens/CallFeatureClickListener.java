/*
 * Maps a tapped call-feature row to an action by its position. Position 0 asks the contacts app to
 * pick a contact, with request code 1001, and the result goes to the hosting activity. Position 1
 * starts gesture creation with the action Calllogs, position 2 with ContactList, and every later
 * position with Dialer. Each of these also passes the row label and the feature id.
 */
package com.daldetor.opener.screens;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.daldetor.opener.CreateGestureActivity;
import com.daldetor.opener.R;

final class CallFeatureClickListener implements View.OnClickListener {
    final CallFeatureAdapter adapter;
    final int position;

    CallFeatureClickListener(CallFeatureAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// A local intent, so nothing is shared between taps; the contact-pick path leaves it
    	// unused.
    	Intent intent = new Intent(adapter.mContext, CreateGestureActivity.class);		
		
		if (position == 0) {// Pick a contact
			try {
				Intent pickIntent = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				((Activity) adapter.mContext).startActivityForResult(pickIntent, 1001);
			} catch (Exception e) {
				// A failed pick is only printed.
				e.printStackTrace();
			}

		} else if (position == 1) {// Open Call logs
			intent.putExtra(adapter.mContext.getString(R.string.extra_action), "Calllogs");
			intent.putExtra(adapter.mContext.getString(R.string.extra_name), adapter.labels[position]);
			intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
			adapter.mContext.startActivity(intent);
			((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else if (position == 2) {// Open Contact List
			intent.putExtra(adapter.mContext.getString(R.string.extra_action), "ContactList");
			intent.putExtra(adapter.mContext.getString(R.string.extra_name), adapter.labels[position]);
			intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
			adapter.mContext.startActivity(intent);
			((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else { // Dialer
			// Every position from 3 up ends here, so an added row would also become Dialer.
			intent.putExtra(adapter.mContext.getString(R.string.extra_action), "Dialer");
			intent.putExtra(adapter.mContext.getString(R.string.extra_name), adapter.labels[position]);
			intent.putExtra(adapter.mContext.getString(R.string.extra_id), adapter.featureId);
			adapter.mContext.startActivity(intent);
			((Activity) adapter.mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}

    }
    
  }
