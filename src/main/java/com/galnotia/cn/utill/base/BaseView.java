package com.galnotia.cn.utill.base;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.galnotia.cn.utill.bean.ToastRunnable;

/**
 * What every screen (BaseActivity, BaseFragment) offers its presenter.
 */
public interface BaseView<P> extends IView<P> {
    /** Shows msg in a message box. */
    void toast(String msg);

    /** Shows msg in a message box and runs runnable once it is closed. */
    void toast(String msg, ToastRunnable runnable);

    /** dialog false: a short system toast; true: the message box of toast(msg). */
    void toast(String msg, boolean dialog);

    void showProgressDialog(String msg);

    void closeProgressDialog();

    /** Shows a failed or empty load; screens with an error view override it. */
    void showLoadingError(NetError error);

    Activity getActivity();
}
