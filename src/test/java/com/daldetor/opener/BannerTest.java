/*
 * Checks which ad banner CreateGestureActivity shows under two preferences.
 */
package com.daldetor.opener;

import android.content.Intent;
import android.view.View;

import com.daldetor.opener.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends TestSupport {
    /** Visibility of the AdMob and InMobi banners right after onCreate, then after the load fails. */
    private static String banners() {
        // A fresh activity on each call, so the preferences set so far decide the banner.
        CreateGestureActivity activity = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGestureActivity.class)).create().get();
        String created = shown(activity);
        // Runs the queued work, including the banner load, before visibility is read a second
        // time.
        idle();
        return created + " " + shown(activity);
    }

    private static String shown(CreateGestureActivity activity) {
        // Encodes visibility as two letters, e.g. "A-" when only ad_view is visible.
        return (activity.findViewById(R.id.ad_view).getVisibility() == View.VISIBLE ? "A" : "-")
                + (activity.findViewById(R.id.banner).getVisibility() == View.VISIBLE ? "I" : "-");
    }

    @Test
    public void preferenceChoosesTheBannerAndAFailedLoadHidesIt() {
        // With no preference set, only the AdMob view shows at first.
        assertEquals("A- --", banners());
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isInMobiAd", true);
        assertEquals("-I --", banners());
        // Preferences persist across calls within the test, so this case has both isInMobiAd and
        // IsAddRemove set and expects no banner at all.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "IsAddRemove", true);
        assertEquals("-- --", banners());
    }
}
