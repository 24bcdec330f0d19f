/*
 * Turns a tap on one of a contact's numbers into the extras of a Call gesture. It opens the
 * drawing screen with them, sliding in from the right.
 */
package com.daldetor.opener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped number of the picked contact opens CreateGestureActivity with a call to that number.
 */
final class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    final FeatureActivity activity;
    final String contactName;

    FeatureItemClickListener(FeatureActivity activity, String contactName) {
        this.activity = activity;
        this.contactName = contactName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items are the number strings themselves, read back by position.
        String number = (String) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, CreateGestureActivity.class);
        // "Call" is the action GesturePerformActivity turns into ACTION_CALL on "tel:" plus this
        // number.
        intent.putExtra(activity.getString(R.string.extra_action), "Call");
        intent.putExtra(activity.getString(R.string.extra_actiondata), number);
        // The title joins the contact name and number with one space, so two numbers of the same
        // contact get distinct titles.
        intent.putExtra(activity.getString(R.string.extra_name), contactName + " " + number);
        // Passes on FeatureActivity's static entryId, as editGesture passes a row's id, so the
        // drawing screen learns which row it is for.
        intent.putExtra(activity.getString(R.string.extra_id), FeatureActivity.entryId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
