/*
 * End-to-end test of performing gestures. Three gestures are saved, and starting the builder
 * screen starts the gesture service. The service's foreground notification yields the intent for
 * the perform screen, and a shape drawn there must start that gesture's saved target. A shape
 * matching nothing starts nothing and shows the no-match toast.
 */
package com.daldetor.opener;

import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.daldetor.opener.util.OpenerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GesturePerformActivityTest extends TestSupport {
    private static final float[][] V_SHAPE = {{100, 100}, {300, 500}, {500, 100}};
    /**
     * SQUARE is never saved, so it serves as the shape that must match nothing.
     */
    private static final float[][] SQUARE = {{100, 500}, {100, 100}, {500, 100}, {500, 500}, {100, 500}};

    /**
     * Set from the notification's content intent before any call to perform; each call builds a
     * fresh screen from it.
     */
    private Intent openScreen;

    /**
     * Draws the shape, each corner a little off as a hand would, on the screen that the service's
     * notification opens; returns what that started.
     */
    private Intent perform(float[][] shape) {
        GesturePerformActivity activity = Robolectric.buildActivity(GesturePerformActivity.class, openScreen).setup().get();
        float[][] drawn = new float[shape.length][];
        for (int i = 0; i < shape.length; i++) {
            // Shifts x by +20 on even corners and by -15 on odd ones, and y by 0, 10 or 20 in
            // turn. For L_SHAPE the corners become (120,100), (485,110) and (520,520).
            drawn[i] = new float[]{shape[i][0] + (i % 2 == 0 ? 20 : -15), shape[i][1] + (i % 3) * 10};
        }
        draw(activity.findViewById(R.id.gestures_overlay), drawn);
        // Advances the main looper by one second so work posted with a delay after the stroke runs
        // before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        return nextStarted();
    }

    @Test
    public void notificationOpensTheScreenAndEachGestureItsTarget() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Main");
        packageManager.addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(notes, launcher);
        drawAndSave(extras("Applications", "Notes", "org.example.notes", -1), L_SHAPE);
        drawAndSave(extras("Internet", "Open http://example.org", "http://example.org", -1), Z_SHAPE);
        drawAndSave(extras("LockDevice", "Lock device", null, -1), V_SHAPE);
        while (nextStarted() != null) ;

        // Starting the builder screen is what starts the service, whose intent is read back on the
        // next line.
        start(GestureBuilderActivity.class, null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        GestureService gestureService = Robolectric.buildService(GestureService.class, service).create().startCommand(0, 1).get();
        Notification notification = shadowOf(gestureService).getLastForegroundNotification();
        assertEquals(OpenerUtil.NOTIFICATION_ID, shadowOf(gestureService).getLastForegroundNotificationId());
        openScreen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GesturePerformActivity.class.getName(), openScreen.getComponent().getClassName());

        assertEquals(notes, perform(L_SHAPE).getComponent());
        Intent web = perform(Z_SHAPE);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.org", web.getDataString());
        Intent admin = perform(V_SHAPE);
        // The lock gesture is expected to ask for device admin rights first, since no admin is
        // active in this test.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());

        assertNull(perform(SQUARE));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_no_match), ShadowToast.getTextOfLatestToast());
    }
}
