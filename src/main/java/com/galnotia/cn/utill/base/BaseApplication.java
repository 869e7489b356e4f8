package com.galnotia.cn.utill.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.galnotia.cn.utill.conf.Lennon;

import java.util.ArrayList;
import java.util.List;

/**
 * The base application: keeps itself as the app context and follows the open activities, so the
 * library can reach the one in front (cuttureActivity) and close them all (AppExit).
 * Java callers may also write BaseApplication.Companion.x().
 */
public class BaseApplication extends Application {
    private static BaseApplication application;
    /** The activity created or resumed last that is still alive; null when none is. */
    public static Activity cuttureActivity;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                cuttureActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                cuttureActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (cuttureActivity == activity) {
                    cuttureActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                }
            }
        });
    }

    public static Context context() {
        return application;
    }

    public static Activity getCuttureActivity() {
        return cuttureActivity;
    }

    /** Lets the app drop its own data (LennonProvider.clean). */
    public static void clean() {
        Lennon.clean();
    }

    /** Tells the app (LennonProvider.appExit), finishes every open activity and ends the process. */
    public static void AppExit() {
        Lennon.appExit();
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        cuttureActivity = null;
        Process.killProcess(Process.myPid());
    }

    /** For Java callers written against a Kotlin companion. */
    public static final class Companion {
        private Companion() {
        }

        public static Context context() {
            return BaseApplication.context();
        }

        public static Activity getCuttureActivity() {
            return BaseApplication.getCuttureActivity();
        }

        public static void AppExit() {
            BaseApplication.AppExit();
        }
    }
}
