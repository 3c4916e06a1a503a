/*
 * Reads and writes single values in one private SharedPreferences file. The runtime type of the
 * value (put) or of the default (get) picks the typed putter or getter. Integer, Boolean, Float
 * and Long are matched in that order, and anything else is stored and read as a string. A value
 * must therefore be read back with a default of the same type it was stored with.
 */
package com.lornelio.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取；值的类型由默认值/存入值决定（String、Integer、Boolean、Float、Long）
 */
public class SPUtils {
    /**
     * Every put and get uses this one file.
     */
    private static final String FILE_NAME = "xbase_sp";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, for example a Double 2.0, is stored as its toString, "2.0"; a null
            // value is passed to putString as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after sees the new value.
        editor.apply();
    }

    /**
     * The default's type must match how the key was stored: put(ctx, "n", 5) followed by get(ctx,
     * "n", "0") calls getString on an int entry, which SharedPreferences rejects with a
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of any type not matched above, reads a string; a Double default
        // of 1.5 is passed as the string "1.5".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
