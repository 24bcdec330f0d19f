/*
 * Tests the settings screen reached from the picker's menu. A colour dialog of three seek bars
 * writes the chosen colour to the "GestureColor" preference and to the preview view. An icon
 * toggle flips "ServiceStartStop" and stops or starts GestureService. The
 * "com.daldetor.ACTION_LOGOUT" broadcast finishes the screen.
 */
package com.daldetor.opener;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.daldetor.opener.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends TestSupport {
    @Test
    public void colourToggleAndFinishBroadcast() {
        FeatureActivity picker = start(FeatureActivity.class, new Intent().putExtra("extra_id", -1L));
        shadowOf(picker).clickMenuItem(R.id.action_settings);
        Intent opened = nextStarted();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        SettingsActivity activity = start(SettingsActivity.class, null);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

        activity.findViewById(R.id.settings_color).performClick();
        idle();
        AlertDialog colourDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The three bars share one parent, reached from the first SeekBar found in the dialog's
        // view tree.
        ViewGroup bars = (ViewGroup) ((SeekBar) find(colourDialog.getWindow().getDecorView(), SeekBar.class)).getParent();
        ((SeekBar) bars.getChildAt(0)).setProgress(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(255);
        ((SeekBar) bars.getChildAt(2)).setProgress(0);
        colourDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, PrefsHelper.getInt(activity, "GestureColor", 0));
        assertEquals(Color.GREEN, ((ColorDrawable) activity.gestureColorView.getBackground()).getColor());

        // The toggle starts in the on state; each click flips the icon, the preference and the
        // service together.
        assertEquals(R.drawable.ic_toggle_on, shadowOf(activity.startServiceButton.getDrawable()).getCreatedFromResId());
        activity.startServiceButton.performClick();
        assertFalse(PrefsHelper.getBoolean(activity, "ServiceStartStop", true));
        assertEquals(R.drawable.ic_toggle_off, shadowOf(activity.startServiceButton.getDrawable()).getCreatedFromResId());
        assertEquals(GestureService.class.getName(), application.getNextStoppedService().getComponent().getClassName());
        activity.startServiceButton.performClick();
        assertEquals(R.drawable.ic_toggle_on, shadowOf(activity.startServiceButton.getDrawable()).getCreatedFromResId());
        assertEquals(GestureService.class.getName(), application.getNextStartedService().getComponent().getClassName());

        // The screen is expected to finish once idle delivers this broadcast.
        activity.sendBroadcast(new Intent("com.daldetor.ACTION_LOGOUT"));
        idle();
        assertTrue(activity.isFinishing());
    }
}
