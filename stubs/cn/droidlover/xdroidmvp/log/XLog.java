// Small replacement written for this app: the XDroidMvp error log it calls.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

import java.util.IllegalFormatException;

import cn.droidlover.xdroidmvp.XDroidConf;

public class XLog {
    private static final String TAG = "XLog";

    /**
     * Logs msg at error level when XDroidConf.LOG is on. With args, msg is a format string; when it
     * takes none of them (callers also pass (tag, text)) or is not a valid format, the args are
     * appended.
     */
    public static void e(String msg, Object... args) {
        if (!XDroidConf.LOG) {
            return;
        }
        Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.contains("%")) {
            try {
                return String.format(text, args);
            } catch (IllegalFormatException ignored) {
                // falls through to plain joining
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
