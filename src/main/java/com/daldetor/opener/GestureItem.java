package com.daldetor.opener;

import android.gesture.Gesture;

/**
 * One list row. The id is parsed from the stored action's name, and the title is that action.
 */
final class GestureItem
{
    Gesture gesture;
    long id;
    String title;
}
