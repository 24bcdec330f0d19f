/*
 * Inflates the dialog_custom layout without a window title bar and fills its title and detail
 * texts. Callers attach their own click listeners to its two buttons.
 */
package com.daldetor.opener.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daldetor.opener.R;

/**
 * A dialog with a title, a detail text, a positive and a negative button.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, String title, String detail) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.custom_dialog_detail)).setText(detail);
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        // The button gets only this listener, so closing the dialog is left to it, as
        // RatePromptListener does with dismiss.
        findViewById(R.id.custom_dialog_positive).setOnClickListener(listener);
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        findViewById(R.id.custom_dialog_negative).setOnClickListener(listener);
    }
}
