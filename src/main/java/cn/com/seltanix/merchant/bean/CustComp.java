package cn.com.seltanix.merchant.bean;

/**
 * The tobacco company of an ordering-service customer; code is the company code used to authorise.
 */
public class CustComp {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
