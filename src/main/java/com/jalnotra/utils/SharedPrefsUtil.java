package com.jalnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SDK's preference files. Long values are stored with putLong, so that
 * readers can use getLong.
 */
public class SharedPrefsUtil {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void commitSharedPreferencesValue(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    public static void commitSharedPreferencesValue(Context context, String name, String key, Object value) {
        commitSharedPreferencesValue(getSharedPreferences(context, name), key, value);
    }

    public static void addSharedPreferencesValue(Context context, String name, String key, long delta) {
        SharedPreferences preferences = getSharedPreferences(context, name);
        preferences.edit().putLong(key, preferences.getLong(key, 0) + delta).commit();
    }

    public static void minusSharedPreferencesValue(Context context, String name, String key, long delta) {
        addSharedPreferencesValue(context, name, key, -delta);
    }

    public static void deleteSharedPreferencesValue(Context context, String name, String key) {
        getSharedPreferences(context, name).edit().remove(key).commit();
    }
}
