package com.seltanix.common.bean;

/**
 * The tobacco manager ("YC" account) user, kept as JSON in ACache under "adminAuthUser".
 */
public class AdminAuthUser {

    private String userCode;
    private String account;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
