/*
 * Holds a shop's profile: identifiers, region codes, certificate and image links, a contact
 * number, verification state, an edit flag and a list of extra entries. The static factory builds
 * a new instance from an existing profile plus an EditShop form, reading the old profile without
 * changing it, so callers get a fresh object. editAble reports whether the edit flag is exactly
 * "0".
 */
package cn.com.seltanix.merchant.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDetail {

    /**
     * shopQRCode : XXXXXXXXXXXXXX,
     * name : XXXXC,
     * alias : XXXXXXX,
     * provinceCode : XXXN,
     * cityCode : XXXXN,
     * countryCode : XXXXN,
     * address : XXXXXX,
     * certificate : XXXXXX,
     * certificateImg:XXXXXX,
     * headerImg : XXXXX.JPG,
     * channelCode : XXXXXXXXXXX,
     * contactCell : XXXXXXXXXXX,
     * type:"1",//(0表示自有商家1表示合作商家)
     * verifyStatus                         (审核状态)            C
     * verifyStatusDesc                        (审核状态描述)        C
     * Params:
     * extras                                         (其他参数)            Array
     { name                                       (名称)                C
     value                                     (值)                    C
     }
     */

    private String shopQRCode;
    private String name;
    private String alias;
    /**
     * provinceCode, cityCode and countryCode form a chain that the factory fills level by level
     * from the form's region choices.
     */
    private String provinceCode;
    private String cityCode;
    private String countryCode;
    private String address;
    private String certificate;
    private String certificateImgUrl;
    private String headerImgUrl;
    private String channelCode;
    private String contactCell;
    private String type;
    private String verifyStatus;
    private String verifyStatusDesc;
    /**
     * Extra entries; the factory replaces this list wholesale with the form's list.
     */
    private List<KeyQuery> extras;
    /**
     * Read by editAble; only the exact string "0" counts, so null, "" or " 0" all read as not
     * editable.
     */
    private String edit;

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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContactCell() {
        return contactCell;
    }

    public void setContactCell(String contactCell) {
        this.contactCell = contactCell;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyStatusDesc() {
        return verifyStatusDesc;
    }

    public void setVerifyStatusDesc(String verifyStatusDesc) {
        this.verifyStatusDesc = verifyStatusDesc;
    }

    public List<KeyQuery> getExtras() {
        return extras;
    }

    public void setExtras(List<KeyQuery> extras) {
        this.extras = extras;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    /**
     * Puts the constant on the left so that a null edit gives false instead of a
     * NullPointerException.
     */
    public boolean editAble() {
        return "0".equals(edit);
    }

    /**
     * Starts from a field-by-field copy of old, then overwrites name, alias, address, certificate,
     * certificate image, header image, channel code, contact cell, extras and the region codes
     * from editShop. shopQRCode, type, verifyStatus, verifyStatusDesc and edit keep old's values.
     * Both arguments must be non-null because every field is read through them.
     */
    public static ShopInfoDetail creatByEditShop(EditShop editShop, ShopInfoDetail old) {
        ShopInfoDetail copy = new ShopInfoDetail();
        copy.setShopQRCode(old.getShopQRCode()); // 不可编辑
        copy.setName(old.getName());
        copy.setAlias(old.getAlias());
        copy.setProvinceCode(old.getProvinceCode());
        copy.setCityCode(old.getCityCode());
        copy.setCountryCode(old.getCountryCode());
        copy.setAddress(old.getAddress());
        copy.setCertificate(old.getCertificate());
        copy.setCertificateImgUrl(old.getCertificateImgUrl());
        copy.setHeaderImgUrl(old.getHeaderImgUrl());
        copy.setChannelCode(old.getChannelCode());
        copy.setContactCell(old.getContactCell());
        copy.setType(old.getType()); // 不可编辑
        copy.setVerifyStatus(old.getVerifyStatus());
        copy.setVerifyStatusDesc(old.getVerifyStatusDesc());
        copy.setEdit(old.getEdit());
        // Needs old.getExtras() to be non-null: ArrayList.addAll throws NullPointerException on a
        // null collection, which aborts the whole copy.
        copy.setExtras(new ArrayList<KeyQuery>());
        copy.getExtras().addAll(old.getExtras());

        // Whatever editShop returns becomes the extras, null included, so the result does not hold
        // the list filled from old just above.
        copy.setExtras(editShop.getExtras());
        // These setters take editShop values as they are, so a null from the form replaces a
        // non-null old value instead of keeping it.
        copy.setAlias(editShop.getShop_aliases());
        copy.setCertificate(editShop.getBusiness_license_id());
        copy.setCertificateImgUrl(editShop.getBusiness_license());
        copy.setAddress(editShop.getDetailed_address());
        copy.setHeaderImgUrl(editShop.getShopImage());
        copy.setChannelCode(editShop.getChannelCode());
        copy.setContactCell(editShop.getShopCell());
        copy.setName(editShop.getShop_name());
        // Region codes are filled top-down and only the first missing level is blanked; deeper
        // levels keep old's codes. Example: province and city present with district null gives the
        // form's province and city codes and countryCode "". Province null gives provinceCode ""
        // while cityCode and countryCode stay as copied from old.
        if (editShop.getProvnce() != null) {
            copy.setProvinceCode(editShop.getProvnce().getCode());

            if (editShop.getCity() != null) {
                copy.setCityCode(editShop.getCity().getCode());

                if (editShop.getDistrict() != null) {
                    copy.setCountryCode(editShop.getDistrict().getCode());
                } else {
                    copy.setCountryCode("");
                }

            } else {
                copy.setCityCode("");
            }

        } else {
            copy.setProvinceCode("");
        }

        return copy;
    }
}
