package com.selbevik.hmsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {

    public static void putValue(Context context, String key, Object object) {
        if (object == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        ApplyHelper.applyEditor(editor);
    }

    private static class ApplyHelper {

        private static final Method applyMethod = loadApplyMethod();

        private static Method loadApplyMethod() {
            try {
                Class<?>[] noArgumentsParametersTypes = new Class<?>[0];
                return SharedPreferences.Editor.class.getMethod("apply", noArgumentsParametersTypes);
            } catch (NoSuchMethodException e) {
                // ignore
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // ignore
            }
            editor.commit();
        }
    }

    public static long getLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        value = sp.getLong(key, value);

        return value;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultBoolean) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        defaultBoolean = sp.getBoolean(key, defaultBoolean);

        return defaultBoolean;
    }

    public static String getString(Context context, String key, String defaultStr) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        defaultStr = sp.getString(key, defaultStr);

        return defaultStr;
    }
}
