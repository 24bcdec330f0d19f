/*
 * Robolectric tests of the drawing screen. They cover picking a feature, saving a new gesture,
 * editing one, the Save and Clear menu state, saving with nothing drawn, and keeping a drawing
 * across recreation. Results are checked in both the gesture file and the database.
 */
package com.daldetor.opener;

import android.gesture.GestureLibrary;
import android.view.View;

import com.daldetor.opener.model.ActionData;
import com.daldetor.opener.util.OpenerUtil;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateGestureActivityTest extends TestSupport {
    @Test
    public void pickedFeatureIsDrawnSavedAndListed() {
        // -1 opens the picker for a new gesture, as the main screen's add action does.
        FeatureActivity picker = start(FeatureActivity.class, new Intent().putExtra("extra_id", -1L));
        clickRow(picker, 4, 3);
        CreateGestureActivity activity = drawAndSave(nextStarted(), L_SHAPE);

        // A save is expected to close both the drawing screen and the picker, then start the main
        // screen.
        assertTrue(activity.isFinishing());
        assertTrue(picker.isFinishing());
        // The save writes the library file under gesturesDirectory and a row carrying the
        // feature's name and action.
        assertTrue(new File(OpenerUtil.gesturesDirectory, "gestures").isFile());
        ActionData row = database().getGestureByName("Home screen");
        assertEquals("HomeAction", row.getAction());
        assertEquals(GestureBuilderActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Dropping the static library makes getGestureLibrary build a new one from the file, so
        // the main screen starts without the in-memory instance left by the save.
        GestureBuilderActivity.gestureLibrary = null;
        GestureBuilderActivity main = start(GestureBuilderActivity.class, null);
        assertEquals(1, main.gestureAdapter.getItemCount());
        assertEquals("Home screen", ((GestureItem) main.gestureAdapter.getItem(0)).title);
    }

    @Test
    public void editReplacesTheOldGestureAndUpdatesTheRow() {
        drawAndSave(extras("Dialer", "Dialer", null, -1), L_SHAPE);
        ActionData row = database().getGestureByName("Dialer");
        // The database gives ids as strings; parsing yields the long the edit passes as its id
        // extra.
        long id = Long.parseLong(row.getId());

        // Same name, a new shape and the existing id make this an edit, not a second gesture.
        drawAndSave(extras("Dialer", "Dialer", null, id), Z_SHAPE);

        GestureLibrary library = GestureBuilderActivity.getGestureLibrary();
        // Exactly one entry under the name shows the old gesture was replaced, not kept beside the
        // new one.
        assertEquals(1, library.getGestures("Dialer").size());
        ActionData updated = database().getGestureById(id);
        // The row's gesture id must now name the new gesture's ID.
        assertEquals(String.valueOf(library.getGestures("Dialer").get(0).getID()), updated.getGestureId());
    }

    @Test
    public void saveAndClearFollowTheDrawing() {
        CreateGestureActivity activity = start(CreateGestureActivity.class, extras("Dialer", "Dialer", null, -1));
        assertFalse(menuItem(activity, R.id.action_save).isEnabled());
        View overlay = activity.findViewById(R.id.gestures_overlay);

        // This stroke is 50 pixels long, under the listener's 120 threshold, so it is cleared and
        // Save stays disabled.
        draw(overlay, new float[][]{{100, 100}, {150, 100}});
        idle();
        assertFalse(menuItem(activity, R.id.action_save).isEnabled());

        // L_SHAPE is expected to pass the threshold, so both Save and Clear enable.
        draw(overlay, L_SHAPE);
        idle();
        assertTrue(menuItem(activity, R.id.action_save).isEnabled());
        assertTrue(menuItem(activity, R.id.action_clear).isEnabled());

        // Clearing is expected to disable the items again.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        idle();
        assertFalse(menuItem(activity, R.id.action_clear).isEnabled());
    }

    @Test
    public void saveWithoutDrawingOnlyWarns() {
        CreateGestureActivity activity = start(CreateGestureActivity.class, extras("Dialer", "Dialer", null, -1));
        // Saving with nothing drawn shows msg_save and writes no row.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(activity.getString(R.string.msg_save), ShadowToast.getTextOfLatestToast());
        assertNull(database().getGestureByName("Dialer"));
    }

    @Test
    public void drawingSurvivesRotation() {
        ActivityController<CreateGestureActivity> controller = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGestureActivity.class)
                        .putExtras(extras("Dialer", "Dialer", null, -1))).setup();
        draw(controller.get().findViewById(R.id.gestures_overlay), L_SHAPE);
        // The ID is recorded so the same gesture can be recognised after the activity is rebuilt.
        long id = controller.get().gesture.getID();

        // recreate destroys and rebuilds the activity as a configuration change such as rotation
        // does.
        controller.recreate();
        idle();

        assertEquals(id, controller.get().gesture.getID());
        // Save stays enabled because the restored gesture still counts as drawn.
        assertTrue(menuItem(controller.get(), R.id.action_save).isEnabled());
    }
}
