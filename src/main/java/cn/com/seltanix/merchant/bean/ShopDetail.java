/*
 * Holds a shop's identity, licence details, address and the bank account used for settlement as
 * twelve text fields with plain getters and setters. Nothing here checks the fields against each
 * other, so the account fields may be filled or empty whatever isBinding says; callers decide what
 * to read from the flag.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A shop's details with its settlement account (isBinding "0" = none bound).
 */
public class ShopDetail {
    private String shopCode;
    private String name;
    /**
     * Optional display name; may be null or empty alongside name.
     */
    private String alias;
    private String certificate;
    private String certificateImgUrl;
    private String address;
    /**
     * A text flag, not a boolean; compare with equals against "0", and note that null is neither
     * "0" nor any other code.
     */
    private String isBinding;
    private String cardRealName;
    /**
     * Identity and bank numbers are personal data held as plain text; this class neither masks nor
     * checks them, so any masking for display must happen where they are shown.
     */
    private String idCardNo;
    private String bankCardNo;
    private String bankName;
    private String bankReservedPhone;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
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

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificateImgUrl() {
        return certificateImgUrl;
    }

    public void setCertificateImgUrl(String certificateImgUrl) {
        this.certificateImgUrl = certificateImgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public String getCardRealName() {
        return cardRealName;
    }

    public void setCardRealName(String cardRealName) {
        this.cardRealName = cardRealName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankReservedPhone() {
        return bankReservedPhone;
    }

    public void setBankReservedPhone(String bankReservedPhone) {
        this.bankReservedPhone = bankReservedPhone;
    }
}
