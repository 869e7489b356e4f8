/*
 * Reads the screen width and height in pixels from the system-wide Resources, so no Context is
 * needed.
 */
package com.galnotia.cn.utill.utill;

import android.content.res.Resources;

/**
 * The device's screen, in pixels.
 */
public class TeminalDevice {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
