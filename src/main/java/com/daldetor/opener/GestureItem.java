package com.daldetor.opener;

import android.gesture.Gesture;

/**
 * One list row. The id is parsed from the stored row's id, and the title is its name.
 */
final class GestureItem
{
    Gesture gesture;
    long id;
    String title;
}
