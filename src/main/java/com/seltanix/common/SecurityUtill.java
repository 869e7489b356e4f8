/*
 * Wraps seven parameterless calls to one fixed content provider. Each wrapper passes its own
 * method name, an empty argument and no extras through ProviderUtill.getData, and returns the
 * provider's Bundle untouched. The provider decides what keys each Bundle holds; nothing here
 * reads or checks them.
 */
package com.seltanix.common;

import android.content.Context;
import android.os.Bundle;

public class SecurityUtill {

    /**
     * Every method here targets this URI, and it is parsed again on each call rather than cached.
     */
    private final static String SECURITY = "content://com.xdja.providers.safetfprovider";

    /**
     * 获取网关地址列表
     */
    public static Bundle gateWayList(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "gateWayList", "", null);
    }

    /**
     * 启动安全客户端
     */
    public static Bundle startSafeClient(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "startSafeClient", "", null);
    }

    /**
     * 停止安全客户端
     */
    public static Bundle stopSafeClient(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "stopSafeClient", "", null);
    }

    /**
     * 获取上次认证时间
     */
    public static Bundle getLastVerifyTime(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "getLastVerifyTime", "", null);
    }

    /**
     * 获取VPN隧道状态
     */
    public static Bundle getVPNTunnelState(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "getVPNTunnelState", "", null);
    }

    /**
     * 获取错误码
     */
    public static Bundle getErrorCode(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "getErrorCode", "", null);
    }

    /**
     * 获取监控服务器地址
     */
    public static Bundle getMonitorServerAddress(Context ctx) {
        return ProviderUtill.getData(ctx, SECURITY, "getMonitorServerAddress", "", null);
    }
}
