/*
 * Thin static wrappers over the app's shared preferences. Each getter returns the supplied default
 * when the key is absent. Each put commits synchronously, so the value is on disk when the call
 * returns and is seen by later reads at once.
 */
package com.daldetor.opener.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every read and write uses the single "ENUMERATOR_PREFERENCES" file, opened with MODE_PRIVATE.
 */
public final class PrefsHelper {
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Every put opens its own editor and commits one key at a time; to write several keys
     * together, use getPreferences().edit() directly.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }
}
