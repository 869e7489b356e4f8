/*
 * Carries the one url field filled from the server's answer and gives IModel fixed answers, so the
 * network layer never reads this response as an error, auth failure or empty.
 */
package com.seltanix.transit.cases.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Response of api/getIpList: the base URL of the transit-box server serving a company.
 */
public class IpList implements IModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getErrorCode() {
        return null;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isNull() {
        // Gives false even when url is null, so callers test getUrl for that case.
        return false;
    }
}
