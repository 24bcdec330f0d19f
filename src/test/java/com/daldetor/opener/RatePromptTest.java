/*
 * Tests the rate prompt shown when the builder screen starts. The preference "launch_count" holds
 * a time in milliseconds and is written on the first start. The prompt is expected once that
 * stored time is a week old. Both buttons dismiss the prompt and leave none on the next start.
 */
package com.daldetor.opener;

import android.app.Dialog;
import android.content.Intent;

import com.daldetor.opener.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest extends TestSupport {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    private static Dialog promptOfNextStart() {
        // Clearing the recorded dialogs makes a null result mean no dialog appeared during this
        // start.
        ShadowDialog.reset();
        start(GestureBuilderActivity.class, null);
        return ShadowDialog.getLatestDialog();
    }

    private static void setLaunchTime(long time) {
        PrefsHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putLong("launch_count", time).commit();
    }

    @Test
    public void firstStartStoresTheTimeAndLaterPutsThePromptOff() {
        assertNull(promptOfNextStart());
        long stored = PrefsHelper.getLong(RuntimeEnvironment.getApplication(), "launch_count", 0);
        assertTrue(stored > 0);
        assertNull(promptOfNextStart());

        setLaunchTime(System.currentTimeMillis() - WEEK);
        Dialog prompt = promptOfNextStart();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.custom_dialog_negative).performClick();
        assertFalse(prompt.isShowing());
        // The negative button stores a newer time, so the week-long wait starts over.
        assertTrue(PrefsHelper.getLong(RuntimeEnvironment.getApplication(), "launch_count", 0) > System.currentTimeMillis() - WEEK);
        assertNull(promptOfNextStart());
    }

    @Test
    public void rateOpensTheStorePageAndEndsThePrompt() {
        setLaunchTime(System.currentTimeMillis() - WEEK);
        Dialog prompt = promptOfNextStart();
        prompt.findViewById(R.id.custom_dialog_positive).performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button is expected to open the store page for this package.
        assertEquals("market://details?id=com.daldetor.opener", store.getDataString());
        assertFalse(prompt.isShowing());
        assertNull(promptOfNextStart());
    }
}
