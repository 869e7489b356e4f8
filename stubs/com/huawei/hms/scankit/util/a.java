// Plain stand-in for the scan kit: its small logger.
package com.huawei.hms.scankit.util;

import android.util.Log;

public final class a {

    private a() {
    }

    /** Logs a warning. */
    public static void b(String tag, String msg) {
        Log.w(tag, msg == null ? "null" : msg);
    }
}
