/* Stand-in for the InMobi SDK entry point (no ad network is reachable here): init only logs. */
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public final class InMobiSdk {
    public static void init(Context context, String accountId) {
        Log.d("InMobiSdk", "init " + accountId);
    }
}
