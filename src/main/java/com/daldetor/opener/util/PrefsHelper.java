package com.daldetor.opener.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every read and write uses the single "ENUMERATOR_PREFERENCES" file, opened with mode 0.
 */
public final class PrefsHelper {
    public static int getInt2(Context context, String key, int defaultValue) {
        // Returns defaultValue when the key is absent.
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", 0).getInt(key, defaultValue);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", 0).edit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", 0);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", 0).getLong(key, defaultValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", 0).getBoolean(key, defaultValue);
    }

    public static void putInt2(Context context, String key, int value) {
        // commit blocks until the write finishes, so a caller on the main thread waits for the
        // disk.
        getEditor(context).putInt(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }
}
