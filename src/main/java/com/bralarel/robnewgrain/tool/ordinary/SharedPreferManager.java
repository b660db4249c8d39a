package com.bralarel.robnewgrain.tool.ordinary;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * sharedPreferences管理类
 */
public class SharedPreferManager {


    /**
     * 获取
     *
     * @param context
     * @param file
     * @return String
     */
    public static String get(Context context, String file, String key,
                             String defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return state.getString(key, defValue);
    }

    /**
     * 获取
     *
     * @param context
     * @param file
     * @return Map<String, ?>
     */
    public static Map<String, ?> getAll(Context context, String file) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns every entry in the file, with values of mixed types, so callers must check each
        // type.
        return state.getAll();
    }


    /**
     * 获取
     *
     * @param context
     * @param file
     * @return boolean
     */
    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return state.getBoolean(key, defValue);
    }

    /**
     * 获取
     *
     * @param context
     * @param file
     * @return long
     */
    public static long getLong(Context context, String file, String key, long defValue) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return state.getLong(key, defValue);
    }

    /**
     * 获取
     *
     * @param context
     * @param file
     * @return int
     */
    public static int getInt(Context context, String file, String key, int defValue) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The default is returned only when the key is missing, not when it holds a value of
        // another type.
        return state.getInt(key, defValue);
    }

    /**
     * 放入
     *
     * @param context
     * @param file
     */
    public static void put(Context context, String file, String key,
                           String value) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        editor.putString(key, value);
        // commit() writes to disk synchronously on the calling thread, and its boolean success
        // result is ignored.
        editor.commit();
    }

    /**
     * 放int型数据
     *
     * @param context
     * @param file
     */
    public static void putInt(Context context, String file, String key,
                              int value) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 放long型数据
     *
     * @param context
     * @param file
     */
    public static void putLong(Context context, String file, String key,
                               long value) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 放boolean
     *
     * @param context
     * @param file
     */
    public static void putBoolean(Context context, String file, String key,
                                  boolean value) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 清空数据
     *
     * @param context
     * @param file
     */
    public static void clear(Context context, String file) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        // Removes every key in this one file only; other preference files are untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 清空某一个字段的数据
     *
     * @param context
     * @param file
     * @param key
     */
    public static void clearFieldValue(Context context, String file, String key) {
        SharedPreferences state = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = state.edit();
        // Removing a key that is absent has no effect.
        editor.remove(key);
        editor.commit();
    }


}
