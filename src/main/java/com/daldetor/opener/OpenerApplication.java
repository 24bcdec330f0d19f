/*
 * Lazily creates the single gesture database, opening it on first request, and a single analytics
 * tracker. Both are held for the life of the process.
 */
package com.daldetor.opener;

import android.app.Application;

import com.daldetor.opener.db.GestureDatabase;
import com.google.android.gms.analytics.Tracker;

/**
 * Hands every screen the one opened gesture database and the analytics tracker.
 */
public class OpenerApplication extends Application {
    private GestureDatabase database;
    private Tracker tracker;

    /**
     * synchronized so two threads calling first at the same time cannot both create and open a
     * database.
     */
    public synchronized GestureDatabase getDatabase() {
        if (database == null) {
            database = GestureDatabase.getInstance(this);
            database.open();
        }
        return database;
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
