/* Stand-in for the analytics tracker that the application hands out (see o). */
package com.google.android.gms.analytics;

public final class Tracker extends o {
}
