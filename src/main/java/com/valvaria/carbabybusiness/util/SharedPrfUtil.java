/*
 * Reads and writes typed values in one private preferences file, reached through App's context.
 * Getters fall back to 0, false or an empty string, so a missing key and a stored zero look the
 * same; setters use apply, which writes to disk in the background. Objects are stored as Base64
 * text of their Java serialization under an ordinary string key.
 */
package com.valvaria.carbabybusiness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.valvaria.carbabybusiness.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences工具类
 */
public class SharedPrfUtil {
    public static final String name = "carbaby_business";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        // apply updates the in-memory values at once, so a getInt right after already sees the new
        // value.
        sp().edit().putInt(key, value).apply();
    }

    public static float getFloat(String key) {
        return sp().getFloat(key, 0);
    }

    public static void setFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 读取序列化保存的对象，没有时返回null
     */
    public static Object getObject(String key) {
        // A null default here, unlike getString's empty string, is what lets a missing key be told
        // apart.
        String str = sp().getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT))).readObject();
        } catch (Exception e) {
            // Bad Base64, a stored class that no longer deserializes or any other failure ends in
            // null, the same as a missing key.
            LogUtil.e(e.toString());
            return null;
        }
    }

    public static void setObject(String key, Serializable object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // Default Base64 flags break the text into lines, which decode reads back; if
            // serializing fails, the error is logged and any earlier value stays.
            setString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
