/*
 * Tests the help screen reached from the builder's info menu: a pager of InfoFragment pages, each
 * pairing an entry of lbl_info_message with a step image. The toolbar's next item reads "Next"
 * until the fifth page, where it reads "Done" and lastPageSelected is true. Pressing it there
 * finishes the screen. A second test checks that pages rebuilt after recreation still show the
 * step their tag names.
 */
package com.daldetor.opener;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.screens.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends TestSupport {
    /**
     * Step images in page order; the index matches both the page and the message array.
     */
    private static final int[] STEPS = {R.drawable.step_1, R.drawable.step_2, R.drawable.step_3, R.drawable.step_4, R.drawable.step_5};

    @Test
    public void pagesThroughFiveStepsThenCloses() {
        GestureBuilderActivity main = start(GestureBuilderActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_info);
        Intent opened = nextStarted();
        assertEquals(InfoActivity.class.getName(), opened.getComponent().getClassName());
        InfoActivity activity = start(InfoActivity.class, null);
        String[] messages = activity.getResources().getStringArray(R.array.lbl_info_message);

        for (int page = 0; page < 5; page++) {
            assertEquals(page == 4, activity.lastPageSelected);
            assertEquals(page == 4 ? "Done" : "Next", menuItem(activity, R.id.action_next).getTitle().toString());
            // The fragment manager also holds neighbouring pages, so the shown page is picked by
            // its position field.
            InfoFragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (((InfoFragment) fragment).position == page) {
                    shown = (InfoFragment) fragment;
                }
            }
            assertEquals(messages[page], ((TextView) shown.getView().findViewById(R.id.frg_tv_info)).getText().toString());
            ImageView image = (ImageView) shown.getView().findViewById(R.id.frg_img_info);
            assertEquals(STEPS[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertFalse(activity.isFinishing());
            shadowOf(activity).clickMenuItem(R.id.action_next);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedPagesKeepTheirStep() {
        // Recreating the activity rebuilds its fragments from saved state; two are expected to be
        // held afterwards.
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().recreate().get();
        idle();
        String[] messages = activity.getResources().getStringArray(R.array.lbl_info_message);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Takes the page index from the part of the fragment tag after its last ':'.
            int page = Integer.parseInt(fragment.getTag().substring(fragment.getTag().lastIndexOf(':') + 1));
            assertEquals(messages[page], ((TextView) fragment.getView().findViewById(R.id.frg_tv_info)).getText().toString());
        }
    }
}
