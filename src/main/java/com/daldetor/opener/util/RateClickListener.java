/*
 * Negative-button handler of the rating dialog built by RatePrompt. It stores the current time in
 * milliseconds under "launch_count" through the shared editor, commits it and dismisses the
 * dialog.
 */
package com.daldetor.opener.util;

import android.content.SharedPreferences;
import android.view.View;

import com.daldetor.opener.view.CustomDialog;

 final class RateClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final SharedPreferences.Editor editor;

    RateClickListener(SharedPreferences.Editor editor, CustomDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        editor.putLong("launch_count", System.currentTimeMillis());
        editor.commit();
        dialog.dismiss();
    }
}
