/* Stand-in for the colour picker's listener: onColorSelected gets the chosen ARGB colour. */
package com.pavelsikun.vintagechroma;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
