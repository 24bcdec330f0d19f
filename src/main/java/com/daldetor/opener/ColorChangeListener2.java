/*
 * Receives a color chosen in a color picker and stores it on the settings activity. It also saves
 * the color under the GestureColor preference and repaints the activity's color swatch.
 */
package com.daldetor.opener;

import com.daldetor.opener.util.PrefsHelper;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;

final   class ColorChangeListener2 implements OnColorSelectedListener
{
    final SettingsActivity activity;

    ColorChangeListener2(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    final public void onColorSelected(int color)
    {
        this.activity.gestureColor = color;
        PrefsHelper.putInt(this.activity, "GestureColor", this.activity.gestureColor);
        // The color is written as eight uppercase hex digits with alpha first, so opaque red
        // 0xFFFF0000 becomes "#FFFF0000".
        this.activity.gestureColorView.setColor(String.format("#%08X", color & 0xFFFFFFFF));
        this.activity.gestureColorView.invalidate();
    }
}
