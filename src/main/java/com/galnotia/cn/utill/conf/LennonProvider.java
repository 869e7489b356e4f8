package com.galnotia.cn.utill.conf;

import cn.droidlover.xdroidmvp.net.NetError;

/**
 * What the app tells the base library (registered once through Lennon.registProvider).
 */
public abstract class LennonProvider {
    /** The app logo (drawable or mipmap resource). */
    public abstract int getLogo();

    /** Called by BaseApplication.AppExit before the screens close. */
    public abstract void appExit();

    /** Starts the app again from its first screen (the process was restored without it). */
    public abstract void restartApp();

    /** Called by BaseApplication.clean to drop the app's own data. */
    public abstract void clean();

    /** Opens the login screen. */
    public abstract void requserLogin();

    public abstract boolean isTest();

    /** The folder for the app's files (photos, voice, downloads...). */
    public abstract String getFilePathName();

    /** Colour resource of the head bar and status bar. */
    public abstract int getTitleColor();

    /** Authority of the app's FileProvider. */
    public abstract String getFileProvide();

    public abstract String appName();

    /** Returns true when the error has been dealt with (e.g. by opening the login screen). */
    public abstract boolean handleNetError(NetError error);
}
