/*
 * API wrapper typed on OnlineStoreApiService; the no-argument constructor takes its base URL from
 * the app's configured API service.
 */
package cn.com.seltanix.merchant.net;

import cn.com.seltanix.merchant.application.App;

import com.galnotia.cn.utill.base.BaseApi;

public class OnlineStoreApi extends BaseApi<OnlineStoreApiService>{

    public OnlineStoreApi() {
        this(App.getApiService().getService().getUrl());
    }

    public OnlineStoreApi(String baseUrl) {
        super(baseUrl);
    }
}
