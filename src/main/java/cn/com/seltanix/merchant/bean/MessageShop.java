/*
 * Carries a shop's name, QR code and unread count as three strings, set and read through plain
 * accessors with no checks.
 */
package cn.com.seltanix.merchant.bean;

public class MessageShop {
    /**
    "shopName":"",
    "shopQRCode":"45545646456",
    "unreadNum":8
    */

    private String shopName;
    private String shopQRCode;
    /**
     * Kept as a string even though the sample shows a bare number, so any count arithmetic needs a
     * parse first.
     */
    private String unreadNum;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
