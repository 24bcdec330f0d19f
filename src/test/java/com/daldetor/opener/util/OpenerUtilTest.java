/*
 * Checks three OpenerUtil helpers under Robolectric. The first maps a list index to a settings
 * intent action, and the second draws a gesture into a bitmap. The third reports whether the
 * device has an active network connection. Each test builds its own input and asserts only on the
 * helper's return value.
 */
package com.daldetor.opener.util;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenerUtilTest {
    @Test
    public void settingsActionFollowsTheListOrder() {
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", OpenerUtil.getSettingsAction(0));
        assertEquals("android.settings.BLUETOOTH_SETTINGS", OpenerUtil.getSettingsAction(6));
        assertEquals("android.settings.WIRELESS_SETTINGS", OpenerUtil.getSettingsAction(24));
        // Indexes 25 and -1 both give the general settings action, so a negative index gets this
        // action rather than an exception.
        assertEquals("android.settings.SETTINGS", OpenerUtil.getSettingsAction(25));
        assertEquals("android.settings.SETTINGS", OpenerUtil.getSettingsAction(-1));
    }

    @Test
    public void renderGestureDrawsIntoABitmapOfTheGivenSize() {
        ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
        // Eleven points run from (0, 0) to (400, 400), with y = 4·i² and the timestamp i; for i =
        // 5 the point is (200, 100). The stroke is far larger than the 64 by 48 bitmap.
        for (int i = 0; i <= 10; i++) {
            points.add(new GesturePoint(i * 40, i * i * 4, i));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));

        Bitmap bitmap = OpenerUtil.renderGesture(gesture, 64, 48, 8, Color.WHITE, 2);
        // Only the size and config of the result are checked; the drawn pixels are not.
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity shadow starts with active network info, so the helper reports
        // true before anything is changed.
        assertTrue(OpenerUtil.isNetworkAvailable(context));
        // Once the shadow has no active network info, the helper returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(OpenerUtil.isNetworkAvailable(context));
    }
}
