/*
 * Wraps an AlertDialog.Builder. The setters and init methods configure the builder, and show or
 * showDialog builds and shows a dialog, keeping it for dismissDialog. dismissDialog therefore
 * needs a prior show.
 */
package com.daldetor.opener.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.daldetor.opener.R;

/**
 * A dialog built in steps: a title and a view (the numbers of a contact), or the device admin
 * message with a confirm button.
 */
public class DeviceAdminDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View.OnClickListener confirmListener;

    public DeviceAdminDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns this so calls chain, e.g. setTitle(title).setView(view).show().
     */
    public DeviceAdminDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public DeviceAdminDialog setView(View view) {
        builder.setView(view);
        return this;
    }

    public void show() {
        // builder.show creates and shows a new dialog on each call, and only the latest one is
        // kept.
        dialog = builder.show();
    }

    public void initDialog() {
        builder.setTitle(R.string.title_alert);
    }

    public void initContent() {
        builder.setMessage(R.string.msg_enable_admin);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
        // A null listener still creates the positive button; its real handler is attached in
        // showDialog.
        builder.setPositiveButton(android.R.string.yes, null);
    }

    public void showDialog() {
        show();
        // getButton returns null before the dialog is shown, so the listener is set afterwards.
        // Set this way, a tap no longer dismisses the dialog by itself, which leaves closing it to
        // dismissDialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(confirmListener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
