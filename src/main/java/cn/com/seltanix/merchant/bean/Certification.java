/*
 * Collects the fields of a real-name certification as plain string properties: name, id-card
 * number, shop code, supplementary text, type and two pictures. Each is read and written through
 * its own getter and setter.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A real-name certification in progress (kept as a draft and passed on to the card binding).
 */
public class Certification {
    /**
     * Unlike the camelCase fields beside it, this name keeps an underscore, and its accessors
     * follow it as getReal_name and setReal_name.
     */
    private String real_name;
    private String idCard;
    private String shopQRCode;
    /**
     * Free text stored as given; no length or format is checked here.
     */
    private String supplementInfo;
    private String type;
    private String face;
    private String back;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getSupplementInfo() {
        return supplementInfo;
    }

    public void setSupplementInfo(String supplementInfo) {
        this.supplementInfo = supplementInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}
