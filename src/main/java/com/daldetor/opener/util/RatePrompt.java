/*
 * Builds the rating dialog from string resources and marks it non-cancelable. Both buttons are
 * wired to listeners that share the caller's editor; the negative one records the current time
 * under "launch_count".
 */
package com.daldetor.opener.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldetor.opener.R;
import com.daldetor.opener.view.CustomDialog;

public final class RatePrompt {
    public static void show(Context context, SharedPreferences.Editor editor) {
        CustomDialog dialog = new CustomDialog(context, context.getString(R.string.app_rate_title), context.getString(R.string.app_rate_detail));

        dialog.setCancelable(false);

        dialog.setOnPositiveClickListener(new RatePromptListener(dialog, context, editor));
        dialog.setOnNegativeClickListener(new RateClickListener(editor, dialog));

        dialog.show();
    }
}
