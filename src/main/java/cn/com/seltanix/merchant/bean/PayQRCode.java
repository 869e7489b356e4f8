/*
 * Describes one shop and the addresses of its codes as seven text fields with plain accessors.
 * Implementing StringBean supplies getItemString, the only computed member, which picks between
 * alias and name.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A shop with its payment, activity and management codes; pickers show its alias, or its name when it has none.
 */
public class PayQRCode implements StringBean {
    private String shopQRCode;
    private String name;
    private String alias;
    private String payQRCodeUrl;
    private String activityCodeUrl;
    private String adminCode;
    private String time;

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPayQRCodeUrl() {
        return payQRCodeUrl;
    }

    public void setPayQRCodeUrl(String payQRCodeUrl) {
        this.payQRCodeUrl = payQRCodeUrl;
    }

    public String getActivityCodeUrl() {
        return activityCodeUrl;
    }

    public void setActivityCodeUrl(String activityCodeUrl) {
        this.activityCodeUrl = activityCodeUrl;
    }

    public String getAdminCode() {
        return adminCode;
    }

    public void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Worked cases: alias "Corner" gives "Corner"; alias null or "" gives name; if name is also
     * null the result is null. A blank alias such as " " is not empty, so it is returned as is.
     */
    @Override
    public String getItemString() {
        return alias == null || alias.isEmpty() ? name : alias;
    }
}
