/*
 * Stores and reads values in a private SharedPreferences file named "config", opened through the
 * context that SNNApplication holds in a static field. put chooses a typed setter from the runtime
 * class of the value, and get chooses a typed getter from the runtime class of the default, so a
 * value must be read back with a default of the type it was stored as. Every method does nothing,
 * or returns the default, while that context is still null.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talmevan.hnriverchiefs.app.SNNApplication;

public class SPUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp() {
        if (SNNApplication.mContext == null) {
            return null;
        }
        return SNNApplication.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences sp = getSp();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double, a list or a bean, is stored as its Gson JSON
            // string, and get later returns that raw string rather than the object.
            editor.putString(key, new Gson().toJson(object));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after put already sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // Because of this check, an absent key returns the caller's default object itself,
        // including null, and the typed getters below never use their fallback.
        if (sp == null || !sp.contains(key)) {
            return defaultObject;
        }
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Strings, null defaults and any default of another type fall through to getString, e.g.
        // get("name", null) returns the stored String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
