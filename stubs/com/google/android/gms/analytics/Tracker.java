/*
 * Stand-in for the analytics tracker that the application hands out (no analytics server is
 * reachable here): setScreenName keeps the screen name, send logs the hit with it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", screenName + " " + hit);
    }
}
