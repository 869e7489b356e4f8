// Small replacement written for this app: the XDroidMvp network settings the app registers with XApi.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /** Returns true when the error was dealt with, so ApiSubscriber does not pass it to onFail. */
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
