/*
 * Watches shared preferences, and when the ServiceStartStop key changes, has the settings activity
 * refresh its start/stop button icon from that key. Other keys are ignored.
 */
package com.daldetor.opener;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final SettingsActivity activity;

    PreferenceChangeListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if (key.equals("ServiceStartStop"))
        {
            this.activity.setToggleIconDefaultOn(this.activity.startServiceButton, "ServiceStartStop");
        }
    }
}
