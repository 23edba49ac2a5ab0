/*
 * Wraps the private preferences file app_info behind a singleton tied to the application context.
 * saveInfo picks the storage form by value type and writes with apply. The getInfo overloads read
 * back strings, booleans or JSON objects, so a key must be read with the overload that matches how
 * it was saved.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 本地存储工具，字符串和布尔值直接保存，其他对象以 JSON 保存
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "app_info";
    private static SharedPreferencesUtil mInstance;
    private final Context mAppContext;
    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    private SharedPreferencesUtil(Context context) {
        mAppContext = context.getApplicationContext();
        mSp = mAppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // 应用重建（如测试中）时换用新的 Context
        if (mInstance == null || mInstance.mAppContext != context.getApplicationContext()) {
            mInstance = new SharedPreferencesUtil(context);
        }
        return mInstance;
    }

    /**
     * 保存数据，null 则删除该项
     */
    public void saveInfo(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers and other objects go through Gson, so 5 is stored as the string "5".
            editor.putString(key, mGson.toJson(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        editor.apply();
    }

    /**
     * 读取字符串（对象为其 JSON），没有则为空字符串
     */
    public String getInfo(String key) {
        // A key saved as a Boolean cannot be read here, because SharedPreferences throws
        // ClassCastException on the type mismatch.
        return mSp.getString(key, "");
    }

    public boolean getInfo(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * 读取以 JSON 保存的对象，没有则为 null
     */
    public <T> T getInfo(String key, Class<T> clazz) {
        String json = mSp.getString(key, "");
        // Gson errors on malformed JSON propagate to the caller.
        if (json.isEmpty()) {
            return null;
        }
        return mGson.fromJson(json, clazz);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
