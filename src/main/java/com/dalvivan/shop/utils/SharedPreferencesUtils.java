/*
 * Static helpers over one private SharedPreferences file named shared_data. The constructor fills
 * the static sharedPreferences and editor fields, so an instance must be created before any static
 * method is called; until then each method throws NullPointerException. put and get pick the typed
 * accessor from the runtime type of the value or default. Every write commits at once.
 */
package com.dalvivan.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 封装SharedPreferences工具类
 */
public class SharedPreferencesUtils {
    /**
     * 保存在手机里的文件名
     */
    public static final String FILE_NAME = "shared_data";

    private static SharedPreferences sharedPreferences;

    private static SharedPreferences.Editor editor;

    public SharedPreferencesUtils(Context c) {
        sharedPreferences = c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    /**
     * 存放数据
     *
     * @param key   key
     * @param value value
     */
    public static void put(String key, Object value) {
        // Types other than String, Integer, Boolean, Float and Long are stored as their toString()
        // text; a null value throws NullPointerException at value.toString().
        if (value instanceof String) {
            editor.putString(key, ((String) value));
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value));
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value));
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value));
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * The default decides which type is read back: get("k", 0) calls getInt. Any other default,
     * null included, reads a String with null as its fallback.
     */
    public static Object get(String key, Object defaultValue) {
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
        } else {
            return sharedPreferences.getString(key, null);
        }
    }

    public static void remove(String key) {
        // commit writes to disk before returning; remove uses a fresh editor, while put and clear
        // share the one made in the constructor.
        sharedPreferences.edit().remove(key).commit();
    }

    public static void clear() {
        editor.clear().commit();
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

}
