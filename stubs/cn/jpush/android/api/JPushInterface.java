// Plain stand-in for the push service: no messages arrive; it only gives the device a registration id the app can report.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * init() gives this install a lasting registration id; until then the id is empty.
 * stopPush/resumePush only record whether push is wanted.
 */
public final class JPushInterface {

    private static final String PREFS = "push_stand_in";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    private JPushInterface() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_ID, null) == null) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** This install's registration id, "" before init(). */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
