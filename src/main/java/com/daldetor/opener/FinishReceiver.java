package com.daldetor.opener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver
{
    final Activity activity;

    FinishReceiver(final Activity activity)
    {
        this.activity = activity;
    }

    @Override
    final public void onReceive(Context context, Intent intent)
    {
        // The activity finishes on any broadcast this receiver gets; the intent's
        // contents are ignored.
        this.activity.finish();
    }
}
