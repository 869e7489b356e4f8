package com.seltanix.transit.cases.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * OAuth token of the transit-box server (oauth/token). The token counts as expired once
 * expires_in seconds have passed since it was fetched (the moment this object was built).
 */
public class TransitCasesToken implements IModel {
    private String access_token;
    private String token_type;
    private String refresh_token;
    private long expires_in;
    private String scope;
    /**
     * Fetch time in milliseconds; transient, so Gson leaves the value set on construction.
     */
    private transient long fetchTime = System.currentTimeMillis();

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    /**
     * True once the lifetime given by expires_in has run out since the fetch.
     */
    public boolean isOutTime() {
        return System.currentTimeMillis() >= fetchTime + expires_in * 1000L;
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
        return access_token == null;
    }
}
