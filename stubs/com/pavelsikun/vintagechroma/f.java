/* Stand-in for the colour picker's listener: a(int) gets the chosen ARGB colour. */
package com.pavelsikun.vintagechroma;

public interface f {
    void a(int color);
}
