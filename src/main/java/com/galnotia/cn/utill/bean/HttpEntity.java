package com.galnotia.cn.utill.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * The server's response envelope: code, msg and data (data is often itself an HttpEntity).
 * Code "0000" is success and "1000" asks for a new login; XApi.getApiTransformer turns any other
 * code into a NetError carrying the code and msg.
 */
public class HttpEntity<T> implements IModel {
    private String code;
    private String msg;
    private T data;
    private String result_code;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getResult_code() {
        return result_code;
    }

    public boolean isSuccess() {
        return "0000".equals(getCode());
    }

    @Override
    public String getErrorCode() {
        return getCode();
    }

    @Override
    public String getErrorMsg() {
        return getMsg();
    }

    @Override
    public boolean isAuthError() {
        return "1000".equals(getCode());
    }

    @Override
    public boolean isBizError() {
        return !isSuccess();
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
