/*
 * Stand-in for the analytics tracker (no analytics server is reachable here): a(String) keeps the
 * screen name, a(Map) logs the hit with it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class o {
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Log.d("Analytics", screenName + " " + hit);
    }
}
