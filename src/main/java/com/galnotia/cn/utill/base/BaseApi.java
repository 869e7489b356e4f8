package com.galnotia.cn.utill.base;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * Base of the API classes: builds the Retrofit service S (the subclass's type argument) for a
 * base URL through XApi.
 */
public abstract class BaseApi<S> {
    protected S service;

    @SuppressWarnings("unchecked")
    public BaseApi(String baseUrl) {
        Class<S> type = (Class<S>) TypeArguments.resolve(getClass(), BaseApi.class, 0);
        service = XApi.get(baseUrl, type);
    }
}
