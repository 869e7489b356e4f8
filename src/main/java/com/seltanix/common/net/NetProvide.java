/*
 * Holds the currently chosen environments in static fields, which default to HttpsService and
 * XsmService. Each setter first writes the choice as Gson JSON into ACache, under "HmService" or
 * "xsmService", and then updates the field. The getters return the field only and never read the
 * cache.
 */
package com.seltanix.common.net;

import com.google.gson.Gson;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.cache.ACache;

/**
 * 环境设置
 */
public class NetProvide {
    private static ApiService service = ApiService.HttpsService;
    private static ApiService xsmService = ApiService.XsmService;

    public static ApiService getService() {
        return service;
    }

    public static void setService(ApiService service) {
        ACache.getInstance(BaseApplication.Companion.context()).put("HmService", new Gson().toJson(service));
        NetProvide.service = service;
    }

    public static ApiService getXsmService() {
        return xsmService;
    }

    public static void setXsmService(ApiService xsmService) {
        ACache.getInstance(BaseApplication.Companion.context()).put("xsmService", new Gson().toJson(xsmService));
        NetProvide.xsmService = xsmService;
    }
}
