package com.galnotia.cn.utill.cache;

import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.base.BaseView;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.reflect.Type;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import io.reactivex.Flowable;

/**
 * Cache first, then network: getData() hands the copy stored in ACache under key (if any) to
 * upView at once, then asks the server; each answer is stored (as JSON) and handed to upView,
 * unless it is the very copy getData has just handed over.
 * A failed request goes to netError when something was already shown (stored copy or an earlier
 * answer), else to netErrorForNoData.
 *
 * @param <T> the response type; type is its full generic type, for reading the stored JSON back
 */
public class DataCache<T> {

    public interface DataCallBack<T> {
        void upView(T t);

        /** The request failed; what was shown from the cache stays. */
        void netError(NetError error);

        /** The request failed and there was nothing to show. */
        void netErrorForNoData(NetError error);
    }

    private final BaseView<?> v;
    private final String key;
    private final Flowable<T> flowable;
    private final LifecycleProvider<?> lifecycleProvider;
    private final DataCallBack<T> callBack;
    private final Type type;
    private final Gson gson = new Gson();
    private T data;
    /** What getData handed to upView before asking the server (JSON); null once answered. */
    private String shown;

    public DataCache(BaseView<?> v, String key, Flowable<T> flowable, LifecycleProvider<?> lifecycleProvider,
                     DataCallBack<T> callBack, Type type) {
        this.v = v;
        this.key = key;
        this.flowable = flowable;
        this.lifecycleProvider = lifecycleProvider;
        this.callBack = callBack;
        this.type = type;
    }

    /**
     * Shows the stored copy (if any), then refreshes it from the server. Returns what is known now:
     * the last answer or the stored copy, or null.
     */
    public T getData() {
        if (data == null) {
            data = readCache();
        }
        if (data != null) {
            shown = gson.toJson(data);
            callBack.upView(data);
        }
        getDataFromNet(false, null);
        return data;
    }

    /** Asks the server again without showing the stored copy first. */
    public void refresh() {
        getDataFromNet(false, null);
    }

    /** Asks the server; with showProgress the progress dialog shows msg until the answer comes. */
    public void getDataFromNet(final boolean showProgress, String msg) {
        if (showProgress) {
            v.showProgressDialog(msg);
        }
        flowable.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .compose(lifecycleProvider.<T>bindToLifecycle())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        if (showProgress) {
                            v.closeProgressDialog();
                        }
                        String json = gson.toJson(t);
                        boolean same = json.equals(shown);
                        shown = null;
                        data = t;
                        ACache.getInstance(BaseApplication.context()).put(key, json);
                        if (!same) {
                            callBack.upView(t);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (showProgress) {
                            v.closeProgressDialog();
                        }
                        if (data != null) {
                            callBack.netError(error);
                        } else {
                            callBack.netErrorForNoData(error);
                        }
                    }
                });
    }

    private T readCache() {
        String json = ACache.getInstance(BaseApplication.context()).get(key);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
