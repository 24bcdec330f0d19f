/* Stand-in for AdMob's banner listener (no ad network is reachable here). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
