/*
 * Wraps one private SharedPreferences file for int values such as the saved level records. Every
 * call looks the file up again from the context it is given, so any context of this app reads and
 * writes the same values.
 */
package com.dalribex.chuangguan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:SharedPreferences 读写
 */
public class PreferencesUtils {

    private static final String NAME = "chuangguan";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, but the new value is already visible to the
        // next getInt call.
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
