/*
 * Sends the user to this app's store listing, trying the market: scheme first and then the web
 * listing. It then records rate_done and dismisses the dialog.
 */
package com.daldetor.opener.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.daldetor.opener.view.CustomDialog;

/**
 * Positive-button handler. It opens this app's store page, stores that the prompt is done and
 * closes the dialog.
 */
final class RatePromptListener implements View.OnClickListener {
    final CustomDialog dialog;
    final Context context;
    final SharedPreferences.Editor editor;

    RatePromptListener(CustomDialog dialog, Context context, SharedPreferences.Editor editor) {
        this.dialog = dialog;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        String packageName = context.getPackageName();
        try {
            // Only a store app handles the market scheme; when none is installed, startActivity
            // throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // With rate_done true, GestureBuilderActivity skips the prompt on every later launch.
        editor.putBoolean("rate_done", true);
        // commit writes synchronously, before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
