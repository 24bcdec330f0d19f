/*
 * Tests the launcher screen that lists saved gestures. Gestures are saved first through the
 * drawing screen, and the cached library is dropped so the list reloads from storage. The screen
 * is then launched the way the manifest's launcher entry names it. A long press on a row opens an
 * options dialog: the first entry views the gesture in the feature picker and the second edits it
 * in the drawing screen. With an empty library, the list is hidden and the empty text shows.
 */
package com.daldetor.opener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.opener.model.ActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureBuilderActivityTest extends TestSupport {
    /** The screen the launcher opens, as the manifest names it. */
    private static GestureBuilderActivity launch() throws Exception {
        // Resolves the launcher activity through the package manager, so the cast below fails if
        // the manifest's launcher entry is not GestureBuilderActivity.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return (GestureBuilderActivity) activity;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so the list gets a
     * fixed 1000 by 2000 box first. Without it the holder lookup returns null.
     */
    private static View row(GestureBuilderActivity activity, int position) {
        RecyclerView list = activity.gesturesList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Long-pressing the row opens the options dialog, and option is the index of the dialog entry
     * clicked; idle lets the resulting start complete.
     */
    private static void chooseOption(GestureBuilderActivity activity, int position, int option) {
        row(activity, position).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        idle();
    }

    @Test
    public void listsSavedGesturesWithViewAndEditOptions() throws Exception {
        drawAndSave(extras("Internet", "Open http://example.org", "http://example.org", -1), L_SHAPE);
        drawAndSave(extras("Dialer", "Dialer", null, -1), Z_SHAPE);
        ActionData row = database().getGestureByName("Open http://example.org");
        // Clears the cached library so the launch loads both saved gestures from storage.
        GestureBuilderActivity.gestureLibrary = null;
        // Discards the two started-activity entries left by the saves, so later nextStarted calls
        // see only this screen's starts.
        nextStarted();
        nextStarted();

        GestureBuilderActivity activity = launch();
        assertEquals(View.VISIBLE, activity.gesturesList.getVisibility());
        assertEquals(2, activity.gestureAdapter.getItemCount());
        // The Internet gesture, saved first, is expected at position 1, with Dialer at position 0.
        View first = row(activity, 1);
        assertEquals("Open http://example.org", ((TextView) first.findViewById(R.id.getsture_item_tv_name)).getText());
        assertNotNull(((ImageView) first.findViewById(R.id.getsture_item_iv_gesture)).getDrawable());

        // Option 0 on Dialer's row is expected to open the feature picker with Dialer's database
        // id as extra_id.
        chooseOption(activity, 0, 0);
        Intent view = nextStarted();
        assertEquals(FeatureActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(Long.parseLong(database().getGestureByName("Dialer").getId()), view.getLongExtra("extra_id", 0));

        // Option 1 on the Internet row is expected to open the drawing screen with that gesture's
        // action, data and id.
        chooseOption(activity, 1, 1);
        Intent edit = nextStarted();
        assertEquals(CreateGestureActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Internet", edit.getStringExtra("extra_action"));
        assertEquals("http://example.org", edit.getStringExtra("extra_actiondata"));
        assertEquals(Long.parseLong(row.getId()), edit.getLongExtra("extra_id", 0));
    }

    @Test
    public void emptyLibraryShowsTheEmptyTextAndAddOpensThePicker() throws Exception {
        GestureBuilderActivity activity = launch();
        assertEquals(View.GONE, activity.gesturesList.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gestures_empty).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_add);
        Intent intent = nextStarted();
        assertEquals(FeatureActivity.class.getName(), intent.getComponent().getClassName());
        // The add menu is expected to open the picker with extra_id -1.
        assertEquals(-1, intent.getLongExtra("extra_id", 0));
    }
}
