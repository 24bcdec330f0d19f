/*
 * Stand-in for the InMobi banner view (no ad network is reachable here): a plain view whose every
 * load ends in its listener's failure callback.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public class InMobiBanner extends View {
    private BannerAdListener listener;

    public InMobiBanner(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /** Answers on the main thread after the caller has returned, as the real load does. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(InMobiBanner.this,
                            new InMobiAdRequestStatus("no ad network is reachable"));
                }
            }
        });
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public interface BannerAdListener {
        void onAdDismissed(InMobiBanner banner);

        void onAdDisplayed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map map);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map map);

        void onUserLeftApplication(InMobiBanner banner);
    }
}
