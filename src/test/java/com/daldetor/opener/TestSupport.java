/*
 * Base class for the Robolectric tests. Before each test it marks external storage mounted, clears
 * the static gesture library and the database singleton, and makes AsyncTask work run inline. The
 * helpers start screens, draw touch strokes, save gestures and find views. Most follow an action
 * with idle() so posted main-thread work finishes before the test inspects the result.
 */
package com.daldetor.opener;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daldetor.opener.db.GestureDatabase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: Robolectric keeps static fields across tests, so the app's singletons start anew. */
public abstract class TestSupport {
    /**
     * Corners of the shared stroke shapes in pixels. Consecutive corners are 400 px apart on the
     * longer axis, so draw emits 40 moves per segment.
     */
    static final float[][] L_SHAPE = {{100, 100}, {500, 100}, {500, 500}};
    static final float[][] Z_SHAPE = {{100, 100}, {500, 100}, {100, 500}, {500, 500}};

    @Before
    public void resetApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GestureBuilderActivity.gestureLibrary = null;
        // The instance field is private, so reflection is used to set it to null.
        Field instance = GestureDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Runs each AsyncTask's background work at once on the calling thread, so results are
        // ready once idle() has run the posted callbacks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest recorded activity start, or returns null when none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen with these extras, as the screen before it would. */
    static <T extends Activity> T start(Class<T> type, Intent extras) {
        // Builds an explicit intent for the class and copies the extras onto it, so the screen
        // reads them as its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() drives the activity through create, start and resume; idle() then runs whatever
        // it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static GestureDatabase database() {
        return ((OpenerApplication) RuntimeEnvironment.getApplication()).getDatabase();
    }

    /** One stroke through the corners, a point every 10 pixels and 10 ms. */
    static void draw(View view, float[][] corners) {
        long down = SystemClock.uptimeMillis();
        long time = down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, corners[0][0], corners[0][1], 0));
        for (int i = 1; i < corners.length; i++) {
            float dx = corners[i][0] - corners[i - 1][0];
            float dy = corners[i][1] - corners[i - 1][1];
            // The move count comes from the longer axis at one step per 10 px, and the last move
            // lands exactly on the corner. From (100,100) to (500,100) that is 40 moves. Equal
            // consecutive corners give zero steps and no move.
            int steps = (int) (Math.max(Math.abs(dx), Math.abs(dy)) / 10);
            for (int s = 1; s <= steps; s++) {
                time += 10;
                view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE,
                        corners[i - 1][0] + dx * s / steps, corners[i - 1][1] + dy * s / steps, 0));
            }
        }
        float[] last = corners[corners.length - 1];
        // The up event comes 10 ms after the last move, at the final corner.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time + 10, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }

    /** Opens the drawing screen as the feature picker does, draws the shape and saves it. */
    static CreateGestureActivity drawAndSave(Intent extras, float[][] shape) {
        CreateGestureActivity activity = start(CreateGestureActivity.class, extras);
        draw(activity.findViewById(R.id.gestures_overlay), shape);
        // Idling after the stroke lets the overlay's handling finish before save is clicked.
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        return activity;
    }

    /**
     * Fragments are taken in the order the fragment manager holds them. The view is measured and
     * laid out at 1000 by 4000 so list rows exist for clicks.
     */
    static View tab(FeatureActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        View view = fragment.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /**
     * The tab's root view must be a RecyclerView. A row outside the laid-out area has no holder
     * and throws here.
     */
    static void clickRow(FeatureActivity activity, int tab, int row) {
        ((RecyclerView) tab(activity, tab)).findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, or null when none
     * matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MenuItem menuItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Builds the four extras the drawing screen reads; a null actionData is stored as a null
     * string extra.
     */
    static Intent extras(String action, String name, String actionData, long id) {
        return new Intent().putExtra("extra_action", action).putExtra("extra_name", name)
                .putExtra("extra_actiondata", actionData).putExtra("extra_id", id);
    }
}
