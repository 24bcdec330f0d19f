/*
 * Receives InMobi banner callbacks for the banner that OpenerUtil.loadBanner attaches it to. Every
 * callback except a failed load only logs or does nothing. A failed load collapses the banner with
 * GONE so it takes no layout space.
 */
package com.daldetor.opener.util;

import android.util.Log;
import android.view.View;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/***
 * Listens to the InMobi banner and hides it when its ad fails to load
 */
final class AdBannerListener implements InMobiBanner.BannerAdListener {
    final InMobiBanner banner;

    AdBannerListener(InMobiBanner inMobiBanner) {
        banner = inMobiBanner;
    }

    @Override
    public final void onAdDismissed(InMobiBanner banner) {
        Log.d("Util", "Ad dismiss");
    }

    @Override
    public final void onAdDisplayed(InMobiBanner banner) {
        Log.d("Util", "Ad display");
    }

    /**
     * Interaction, reward and leave-app events are not acted on.
     */
    @Override
    public final void onAdInteraction(InMobiBanner banner, Map map) {
    }

    @Override
    public final void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        Log.d("Util", "Ad failed");
        // Hides the banner given to the constructor and ignores the callback's own banner
        // argument.
        this.banner.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoadSucceeded(InMobiBanner banner) {
        Log.d("Util", "Ad loaded");
    }

    @Override
    public final void onAdRewardActionCompleted(InMobiBanner banner, Map map) {
    }

    @Override
    public final void onUserLeftApplication(InMobiBanner banner) {
    }
}
