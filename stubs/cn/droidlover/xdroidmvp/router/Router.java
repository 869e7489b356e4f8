// Small replacement written for this app: the XDroidMvp builder that starts an activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import cn.droidlover.xdroidmvp.log.XLog;

public class Router {
    private final Activity from;
    private final Intent intent = new Intent();
    private final Bundle data = new Bundle();
    private Class<?> to;
    private int requestCode = -1;
    private RouterCallback callback;

    private Router(Activity from) {
        this.from = from;
    }

    /** from may be null; launch then reports the failure instead of starting anything. */
    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    /** Adds every entry of bundle (null adds nothing). */
    public Router setBundle(Bundle bundle) {
        if (bundle != null) {
            data.putAll(bundle);
        }
        return this;
    }

    /** Same as setBundle. */
    public Router data(Bundle bundle) {
        return setBundle(bundle);
    }

    public Router addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** A code of 0 or more starts the activity for a result. */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router setCallback(RouterCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Calls onBefore, starts the activity, then calls onNext; any failure goes to onError. */
    public void launch() {
        try {
            if (callback != null) {
                callback.onBefore(from, to);
            }
            intent.setClass(from, to);
            intent.putExtras(data);
            if (requestCode >= 0) {
                from.startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            if (callback != null) {
                callback.onNext(from, to);
            }
        } catch (Throwable throwable) {
            XLog.e("Router launch failed: " + throwable);
            if (callback != null) {
                callback.onError(from, to, throwable);
            }
        }
    }
}
