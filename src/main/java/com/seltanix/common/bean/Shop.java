/*
 * Holds one merchant shop as plain String fields, with getters and setters that store values
 * exactly as given, null included, and check nothing. Through StringBean it supplies the label
 * used when the shop appears in a picker. Because it is Serializable and every field is a String,
 * a whole Shop can be written and read by Java serialization with no extra code.
 */
package com.seltanix.common.bean;

import com.galnotia.cn.utill.bean.StringBean;

import java.io.Serializable;

/**
 * A shop of the merchant. isBinding "0" means no bank card is bound; isCust "1" marks a shop that
 * orders as a customer.
 */
public class Shop implements StringBean, Serializable {

    /**
     * shopQRCode sits beside qrCodeUrl and payQRCodeUrl; all three are separate strings, and none
     * is derived from another here.
     */
    private String shopQRCode;
    private String custId;
    private String compId;
    private String deptId;
    private String name;
    private String alias;
    private String type;
    private String shopCode;
    private String address;
    private String qrCodeUrl;
    private String payQRCodeUrl;
    private String certificate;
    private String certificateImgUrl;
    /**
     * The card holder, ID and bank fields are filled only by whoever builds or deserializes the
     * Shop; nothing here keeps them consistent with isBinding.
     */
    private String cardRealName;
    private String idCardNo;
    private String bankCardNo;
    private String bankName;
    private String bankReservedPhone;
    /**
     * Flags are kept as text, so compare them with equals on the string value rather than parsing
     * them as numbers.
     */
    private String isBinding;
    /**
     * isCust is not read anywhere in this class; getItemString ignores it.
     */
    private String isCust;
    private String verifyStatusDesc;
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing a field changes it, and forms written before the change then fail to read back.
     */
    private String headerImgUrl;

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPayQRCodeUrl() {
        return payQRCodeUrl;
    }

    public void setPayQRCodeUrl(String payQRCodeUrl) {
        this.payQRCodeUrl = payQRCodeUrl;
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

    public String getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(String isBinding) {
        this.isBinding = isBinding;
    }

    public String getIsCust() {
        return isCust;
    }

    public void setIsCust(String isCust) {
        this.isCust = isCust;
    }

    public String getVerifyStatusDesc() {
        return verifyStatusDesc;
    }

    public void setVerifyStatusDesc(String verifyStatusDesc) {
        this.verifyStatusDesc = verifyStatusDesc;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    /**
     * Shown in shop pickers: the alias, or the name when there is no alias.
     */
    @Override
    public String getItemString() {
        // An empty alias counts as missing: alias "" with name "North Store" gives "North Store".
        // When alias is null or empty and name is also null, the result is null.
        return alias == null || alias.isEmpty() ? name : alias;
    }

}
