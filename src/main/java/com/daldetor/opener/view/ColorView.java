/*
 * A plain view that shows its colour as its background.
 */
package com.daldetor.opener.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one colour, given as #AARRGGBB text.
 */
public class ColorView extends View {
    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as "#12".
        setBackgroundColor(Color.parseColor(color));
    }
}
