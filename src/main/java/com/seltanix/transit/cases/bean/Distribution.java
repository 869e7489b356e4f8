/*
 * Holds two flags from the distribution check response and satisfies the network model contract
 * with fixed values, so the result never reports an error code, error message, auth failure,
 * business error or empty body.
 */
package com.seltanix.transit.cases.bean;

import cn.droidlover.xdroidmvp.net.IModel;

public class Distribution implements IModel {
    private boolean isDis;
    private boolean isRecycle;

    public boolean isDis() {
        return isDis;
    }

    public void setDis(boolean dis) {
        isDis = dis;
    }

    public boolean isRecycle() {
        return isRecycle;
    }

    public void setRecycle(boolean recycle) {
        isRecycle = recycle;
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
        return false;
    }
}
