package com.galnotia.cn.utill.utill;

/**
 * Remembers whether the app went through its start screen in this process. The value lives only
 * in memory, so after the system kills and restores the process it is back to
 * {@link #STATUS_FORCE_KILLED} and screens can tell they must restart the app.
 */
public class AppStatusManager {

    /** The process was started without passing the start screen. */
    public static final int STATUS_FORCE_KILLED = -1;
    /** The start screen ran (the app sets 1). */
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
