/*
 * Keeps CreateGestureActivity's gesture and gestureDrawn fields in step with the stroke on the
 * overlay. A new stroke clears both fields. A finished stroke is kept only if it is long enough,
 * and a shorter one is wiped from the overlay. After each change the listener calls
 * invalidateOptionsMenu so the activity can rebuild its menu from those fields.
 */
package com.daldetor.opener;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

/**
 * Follows the drawing on CreateGestureActivity's overlay: Save and Clear enable once a gesture
 * long enough to recognise is drawn.
 */
final class CreateGestureListener implements GestureOverlayView.OnGestureListener {
    /**
     * Compared with Gesture.getLength, the summed stroke length in pixels. A straight stroke from
     * (100,100) to (150,100) measures 50 and is discarded.
     */
    private static final float LENGTH_THRESHOLD = 120.0f;

    final CreateGestureActivity activity;

    CreateGestureListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        // Resetting at the start leaves Save disabled while the finger is still down, even if a
        // kept gesture preceded this stroke.
        activity.gesture = null;
        activity.gestureDrawn = false;
        activity.invalidateOptionsMenu();
    }

    /**
     * Nothing is needed per move; only the start and end of a stroke change the state.
     */
    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        activity.gesture = overlay.getGesture();
        if (activity.gesture.getLength() < LENGTH_THRESHOLD) {
            // clear(false) removes the short stroke at once, without the fade, so nothing that
            // won't be saved stays on screen.
            overlay.clear(false);
            activity.gesture = null;
        }
        activity.gestureDrawn = activity.gesture != null;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
    }
}
