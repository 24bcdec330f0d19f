package com.daldetor.opener.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

 /****
 * Hides the AdMob view when its ad fails to load
 */
final class AdViewListener extends AdListener {
    final AdView adView;

    AdViewListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so the failed banner takes no layout space.
        adView.setVisibility(View.GONE);
    }
}
