package com.galnotia.cn.utill.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;

import com.galnotia.cn.utill.bean.ToastRunnable;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.cn.utill.utill.StatusBarUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the screens. The subclass names its presenter P and its view binding E; the binding is
 * inflated from E (its static inflate(LayoutInflater)) and set as the content, the presenter comes
 * from newP() (which may return null), then initData(savedInstanceState) runs.
 * bindToLifecycle() comes from RxAppCompatActivity.
 */
public abstract class BaseActivity<P extends BasePresent<?>, E extends ViewBinding> extends RxAppCompatActivity
        implements BaseView<P> {

    protected Activity context;
    protected E mViewBinding;
    private P p;
    private final Prompt prompt = new Prompt();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int titleColor = getMTitleColor();
        if (titleColor != 0) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, titleColor));
        }
        mViewBinding = inflateBinding();
        if (mViewBinding != null) {
            setContentView(mViewBinding.getRoot());
        }
        bindEvent();
        getP();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private E inflateBinding() {
        Class<?> type = TypeArguments.resolve(getClass(), BaseActivity.class, 1);
        if (type == null || !ViewBinding.class.isAssignableFrom(type)) {
            return null;
        }
        try {
            return (E) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + type.getName(), e);
        }
    }

    public E getViewBinding() {
        return mViewBinding;
    }

    public P getP() {
        if (p == null) {
            p = newP();
        }
        return p;
    }

    /** Sets this window's brightness, 0 to 1; a negative value goes back to the system setting. */
    public void setWindowBrightness(float brightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        getWindow().setAttributes(attributes);
    }

    /** Colour resource of the status bar; by default the app's title colour. */
    public int getMTitleColor() {
        return Lennon.getTitleColor();
    }

    /** Subscribe to events here (after the content is set). */
    public void bindEvent() {
    }

    /** True when the screen subscribes to BusProvider's bus; it is unregistered on destroy. */
    public boolean useEventBus() {
        return false;
    }

    public Activity getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void toast(String msg) {
        prompt.message(this, msg, null);
    }

    @Override
    public void toast(String msg, ToastRunnable runnable) {
        prompt.message(this, msg, runnable);
    }

    @Override
    public void toast(String msg, boolean dialog) {
        if (dialog) {
            prompt.message(this, msg, null);
        } else {
            prompt.shortToast(this, msg);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        prompt.showProgress(this, msg);
    }

    @Override
    public void closeProgressDialog() {
        prompt.closeProgress();
    }

    @Override
    public void showLoadingError(NetError error) {
    }

    @Override
    protected void onDestroy() {
        prompt.closeProgress();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
