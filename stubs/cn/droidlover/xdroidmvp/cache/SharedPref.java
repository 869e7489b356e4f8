// Small replacement written for this app: the XDroidMvp key-value store over SharedPreferences.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String NAME = "xdroid_shared_pref";
    private static SharedPref instance;

    private final Context app;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        app = context.getApplicationContext();
        preferences = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** One store for the application (a new application, as a host may start, gets its own). */
    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
