package com.seltanix.xsm.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Envelope of the payment server: result_code "0000" is success, msg and result_msg carry its
 * texts. Non-success codes (0001 not an easy-pay user, 0009/0010 state unknown, ET01 ...) are
 * read by the callers in onNext, so the envelope never reports a business error itself.
 */
public class XsmHttpEntity<T> implements IModel {
    private String result_code;
    private String result_msg;
    private String msg;
    private T data;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "0000".equals(result_code);
    }

    @Override
    public String getErrorCode() {
        return result_code;
    }

    @Override
    public String getErrorMsg() {
        return msg != null ? msg : result_msg;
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
