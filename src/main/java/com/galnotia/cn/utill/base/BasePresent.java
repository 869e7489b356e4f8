package com.galnotia.cn.utill.base;

import cn.droidlover.xdroidmvp.mvp.IView;

/**
 * A presenter, bound to its view from construction.
 */
public class BasePresent<V extends IView> {
    private final V v;

    public BasePresent(V view) {
        this.v = view;
    }

    protected V getV() {
        return v;
    }
}
