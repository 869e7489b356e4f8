/*
 * Holds a shop's identity, contact details and summary figures as strings; it is Serializable, and
 * accessors store and return values with no checks or conversion.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable{
    /**
     * shopQRCode : 45545646456
     * shopAlias :
     * shopName :
     * headImg : http://xxxxxx.jpg
     * dealNum : 8
     * inSum : 98
     * successNum : 3
     * consultingTelephone :
     */

    private String shopQRCode;
    private String shopAlias;
    private String shopName;
    /**
     * headImg holds an image link as text; nothing here checks its form.
     */
    private String headImg;
    /**
     * dealNum, inSum and successNum are text as received; the sample shows plain numbers, but
     * nothing here rejects other text, so arithmetic on them needs a parse that can throw
     * NumberFormatException.
     */
    private String dealNum;
    private String inSum;
    private String successNum;
    /**
     * May be an empty string, as in the sample, as well as null when unset.
     */
    private String consultingTelephone;
    /**
     * license and shopAddress do not appear in the sample above and stay null until their setters
     * are called.
     */
    private String license;
    private String shopAddress;

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getInSum() {
        return inSum;
    }

    public void setInSum(String inSum) {
        this.inSum = inSum;
    }

    public String getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public String getConsultingTelephone() {
        return consultingTelephone;
    }

    public void setConsultingTelephone(String consultingTelephone) {
        this.consultingTelephone = consultingTelephone;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
