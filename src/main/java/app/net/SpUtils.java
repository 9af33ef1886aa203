/*
 * Wraps one private preferences file with typed get and put calls that pick the preference type
 * from the value's runtime class.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.BaseApp;

/**
 * The app's preferences. A null context means the application's.
 */
public class SpUtils {

    private static final String NAME = "app_sp";

    private static SharedPreferences sp(Context context) {
        // Any passed context is narrowed to its application context; null falls back to
        // BaseApp.getInstance().
        Context c = context != null ? context.getApplicationContext() : BaseApp.getInstance();
        return c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads key as the type of def (String, Integer, Long, Float or Boolean) and gives def when
     * it is missing.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        // The order of checks fixes the type: a default of 0 reads an int and 0L reads a long.
        // Reading an int stored under a key with a Float default throws ClassCastException.
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        // Any other default, such as a Double, is read as its String.valueOf text; a null default
        // returns null when the key is missing.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        // Mirrors get: the runtime class chooses the typed put, so put(…, 5) must be read back
        // with an Integer default.
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, value == null ? null : String.valueOf(value));
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        e.apply();
    }
}
