/*
 * Cancel button of the web-address dialog. It only cancels the dialog, so the adapter's shared
 * intent is never started.
 */
package com.daldetor.opener.screens;

import android.content.DialogInterface;

final class CancelDialogListener implements
                   android.content.DialogInterface.OnClickListener {
    final AdditionalFeatureClickListener clickListener;

    CancelDialogListener(AdditionalFeatureClickListener clickListener) {
      this.clickListener = clickListener;
    }

  

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
       }
	
  }
