/*
 * Holds four String fields, MSG, CODE, PAY_URL and IS_SYN, with plain getters and setters; unlike
 * Bank and BankCard it is not Serializable.
 */
package com.seltanix.xsm.bean;

public class LockOrder {
    private String MSG;
    private String CODE;
    private String PAY_URL;
    /**
     * A String rather than a boolean, so nothing is parsed here and the value is stored exactly as
     * set.
     */
    private String IS_SYN;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getPAY_URL() {
        return PAY_URL;
    }

    public void setPAY_URL(String PAY_URL) {
        this.PAY_URL = PAY_URL;
    }

    public String getIS_SYN() {
        return IS_SYN;
    }

    public void setIS_SYN(String IS_SYN) {
        this.IS_SYN = IS_SYN;
    }
}
