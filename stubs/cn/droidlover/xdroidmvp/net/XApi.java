// Small replacement written for this app: the XDroidMvp network entry point (Retrofit + OkHttp + RxJava2 + Gson).
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.log.XLog;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static NetProvider provider;
    private static OkHttpClient client;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** Sets the settings every client built from now on uses. */
    public static synchronized void registerProvider(NetProvider netProvider) {
        provider = netProvider;
        client = null;
        retrofits.clear();
    }

    static NetProvider getProvider() {
        return provider;
    }

    /** Builds the Retrofit service for baseUrl; services may return Flowable or Call. */
    public static <S> S get(String baseUrl, Class<S> service) {
        return getRetrofit(baseUrl).create(service);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * One OkHttpClient here serves every base URL and is built from the one registered provider,
     * and dispatchProgressEnable is never read, so no progress interceptor is added. XDroidMvp
     * keeps a client and a provider for each base URL, and adds its progress interceptor when
     * dispatchProgressEnable returns true.
     */
    private static synchronized OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final NetProvider p = provider;
        if (p != null) {
            if (p.configConnectTimeoutMills() > 0) {
                builder.connectTimeout(p.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            if (p.configReadTimeoutMills() > 0) {
                builder.readTimeout(p.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            }
            CookieJar cookieJar = p.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            p.configHttps(builder);
            Interceptor[] interceptors = p.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            final RequestHandler handler = p.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        Response response = chain.proceed(request);
                        return handler.onAfterRequest(response, chain);
                    }
                });
            }
            if (p.configLogEnable()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        long start = System.nanoTime();
                        XLog.e("--> " + request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                        XLog.e("<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                        return response;
                    }
                });
            }
        }
        client = builder.build();
        return client;
    }

    /**
     * Turns an IModel that reports a failure into a NetError carrying its message and code:
     * auth error first, then business error, then no data. Anything else passes through.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model instanceof IModel) {
                IModel m = (IModel) model;
                if (m.isAuthError()) {
                    return Flowable.error(new NetError(m.getErrorMsg(), NetError.AuthError, m.getErrorCode()));
                }
                if (m.isBizError()) {
                    return Flowable.error(new NetError(m.getErrorMsg(), NetError.BusinessError, m.getErrorCode()));
                }
                if (m.isNull()) {
                    return Flowable.error(new NetError(m.getErrorMsg(), NetError.NoDataError, m.getErrorCode()));
                }
            }
            return Flowable.just(model);
        });
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
