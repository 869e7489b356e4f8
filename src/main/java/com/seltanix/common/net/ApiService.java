/*
 * Lists the selectable server environments, each pairing a display name and base URL, held in a
 * NetService, with a group key. getServiceByKey filters the constants by that key, and
 * getItemString returns the NetService name so a constant can be shown as a list item.
 */
package com.seltanix.common.net;

import android.text.TextUtils;

import com.galnotia.cn.utill.bean.StringBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 环境设置
 */
public enum ApiService implements StringBean {
    XsmService("生产环境", "https://merchant.shop.example/baccy/baccy/", "xsm"),
    TestService("测试环境", "http://test.demo.example/", "hmgj"),
    HttpsService("生产环境(https)", "https://merchant.shop.example/", "hmgj"),
    TransitCasesService("物流中转箱", "http://203.0.113.10:18080/HShow/", "transit_cases"),
    TransitCasesTestService("物流中转箱测试", "http://203.0.113.20:8080/", "transit_cases"),
    ;

    private NetService service;
    private String key;

    public static List<ApiService> getServiceByKey(String key) {
        List<ApiService> services = new ArrayList<>();
        ApiService[] apiServices = ApiService.values();
        // A null or empty key returns every constant in declaration order. Otherwise only exact
        // key matches are returned: "hmgj" yields TestService then HttpsService, and an unknown
        // key yields an empty list.
        if (TextUtils.isEmpty(key)) {
            services.addAll(Arrays.asList(apiServices));
        } else {
            for (ApiService s : apiServices) {
                if (key.equals(s.key)) {
                    services.add(s);
                }
            }
        }
        return services;
    }

    ApiService(String text, String url, String key) {
        service = new NetService(text, url);
        this.key = key;
    }

    public NetService getService() {
        return service;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getItemString() {
        return service.getName();
    }
}
