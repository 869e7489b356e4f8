/*
 * Four text fields with plain accessors. intValue is text, so comparing versions needs parsing: 10
 * is greater than 9 as numbers, but as strings "10" sorts before "9"; isForce is text too and is
 * matched against "1".
 */
package cn.com.seltanix.merchant.bean;

/**
 * The newest app version: its number (intValue), whether updating is forced ("1"), notes and download address.
 */
public class Version {
    private String intValue;
    private String isForce;
    private String desc;
    private String downUrl;

    public String getIntValue() {
        return intValue;
    }

    public void setIntValue(String intValue) {
        this.intValue = intValue;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
