/*
 * Typed read and write helpers over two private preference files: "spirit_data" for ordinary app
 * values and "global_data" for the global ones. Every public method funnels into the private
 * getValue or putValue that take a SharedPreferences. These pick the typed getter or putter from
 * the runtime class of the default or of the value. Overloads without a Context use
 * LwVideoApp.getInstance(), so they need the application instance to exist.
 */
package com.pelvivel.lw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.lw.LwVideoApp;

public class SharedPrefUtils {



    /**
     * 读取
     */
    public static Object getValue(String key, Object defaultValue) {
        return getValue(LwVideoApp.getInstance(), key, defaultValue);
    }

    /**
     * 保存
     */
    public static void putValue(String key, Object value) {
        putValue(LwVideoApp.getInstance(), key, value);
    }

    /**
     * 读取
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        return getValue(context.getSharedPreferences("spirit_data", Context.MODE_PRIVATE), key, defaultValue);
    }

    private static Object getValue(SharedPreferences sharedPreferences, String key, Object defaultValue) {
        // The default's class picks the getter, so it must match how the value was stored. For
        // example, reading a key saved as a Long with getValue(key, 0) goes through getInt, and
        // SharedPreferences throws ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of another type such as a Double, returns null without reading.
        return null;
    }

    /**
     * 保存
     */
    public static void putValue(Context context, String key, Object value) {
        putValue(context.getSharedPreferences("spirit_data", Context.MODE_PRIVATE), key, value);
    }

    private static void putValue(SharedPreferences sharedPreferences, String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Strings, ints, booleans, floats and longs keep their type; anything else, a Double for
        // example, falls to the last branch and is stored as its toString text. The value must be
        // non-null, since that branch calls toString on it.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            //其他类型以toString保存
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }



    /**
     * 读取 from the global store "global_data", a file apart from "spirit_data" (used for the lock
     * screen switch).
     */
    public static Object getGlobalValue(String key, Object defaultValue) {
        return getValue(LwVideoApp.getInstance().getSharedPreferences("global_data", Context.MODE_PRIVATE), key, defaultValue);
    }

    /**
     * 保存 into the global store "global_data".
     */
    public static void putGlobalValue(String key, Object value) {
        putValue(LwVideoApp.getInstance().getSharedPreferences("global_data", Context.MODE_PRIVATE), key, value);
    }

    /**
     * 删除
     */
    public static void removeValue(String key) {
        removeValue(LwVideoApp.getInstance(), key);
    }

    /**
     * 删除
     */
    public static void removeValue(Context context, String key) {
        // Removal only affects "spirit_data"; keys in "global_data" are not touched by either
        // removeValue.
        SharedPreferences.Editor editor = context.getSharedPreferences("spirit_data", Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }




}
