// Small replacement written for this app: the XDroidMvp callback told how a Router launch went.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;

public interface RouterCallback {
    void onBefore(Activity from, Class<?> to);

    void onNext(Activity from, Class<?> to);

    void onError(Activity from, Class<?> to, Throwable throwable);
}
