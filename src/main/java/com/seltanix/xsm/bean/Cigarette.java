/*
 * A plain Gson bean for one catalogue goods entry. The server catalogue, the favourites and
 * getCgtLmts all use this type. XsmDbApi keeps the catalogue as JSON and rebuilds it as a map
 * keyed by cgtCode. There are no annotations, so each field name is its JSON key: renaming a field
 * stops the stored cache and the server replies from filling it. Every value, numbers and flags
 * included, is a String, so callers parse and compare the text themselves.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;

/**
 * A cigarette of the ordering catalogue. Prices are yuan strings, qtyLmt the per-order limit;
 * isFav, isMulti and isCoMulti hold "1" or "0".
 */
public class Cigarette implements Serializable {
    /**
     * The key of XsmDbApi.getCigarettesMap. Entries with a null code are left out, and for a
     * repeated code the later entry replaces the value but keeps the first one's place in the
     * LinkedHashMap.
     */
    private String cgtCode;
    private String cgtName;
    private String price;
    /**
     * getCgtLmts returns Cigarette objects, so the limits arrive in this same field.
     */
    private String qtyLmt;
    private String rtlPrice;
    private String umSaleName;
    private String shortCode;
    private String mfrId;
    private String mfrIdName;
    private String cgtTypeName;
    private String cgtBrandName;
    private String cgtCartonCode;
    private String cgtPacketCode;
    private String gasNicotine;
    private String tarVal;
    private String coCont;
    /**
     * A field missing from the JSON stays null, so comparing with "1".equals(value) treats missing
     * as "0".
     */
    private String isFav;
    private String isMulti;
    private String isCoMulti;

    public String getCgtCode() {
        return cgtCode;
    }

    public void setCgtCode(String cgtCode) {
        // Changing the code after the entry has been put in the map from getCigarettesMap does not
        // change its key there.
        this.cgtCode = cgtCode;
    }

    public String getCgtName() {
        return cgtName;
    }

    public void setCgtName(String cgtName) {
        this.cgtName = cgtName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQtyLmt() {
        return qtyLmt;
    }

    public void setQtyLmt(String qtyLmt) {
        this.qtyLmt = qtyLmt;
    }

    public String getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(String rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getUmSaleName() {
        return umSaleName;
    }

    public void setUmSaleName(String umSaleName) {
        this.umSaleName = umSaleName;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getMfrId() {
        return mfrId;
    }

    public void setMfrId(String mfrId) {
        this.mfrId = mfrId;
    }

    public String getMfrIdName() {
        return mfrIdName;
    }

    public void setMfrIdName(String mfrIdName) {
        this.mfrIdName = mfrIdName;
    }

    public String getCgtTypeName() {
        return cgtTypeName;
    }

    public void setCgtTypeName(String cgtTypeName) {
        this.cgtTypeName = cgtTypeName;
    }

    public String getCgtBrandName() {
        return cgtBrandName;
    }

    public void setCgtBrandName(String cgtBrandName) {
        this.cgtBrandName = cgtBrandName;
    }

    public String getCgtCartonCode() {
        return cgtCartonCode;
    }

    public void setCgtCartonCode(String cgtCartonCode) {
        this.cgtCartonCode = cgtCartonCode;
    }

    public String getCgtPacketCode() {
        return cgtPacketCode;
    }

    public void setCgtPacketCode(String cgtPacketCode) {
        this.cgtPacketCode = cgtPacketCode;
    }

    public String getGasNicotine() {
        return gasNicotine;
    }

    public void setGasNicotine(String gasNicotine) {
        this.gasNicotine = gasNicotine;
    }

    public String getTarVal() {
        return tarVal;
    }

    public void setTarVal(String tarVal) {
        this.tarVal = tarVal;
    }

    public String getCoCont() {
        return coCont;
    }

    public void setCoCont(String coCont) {
        this.coCont = coCont;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(String isMulti) {
        this.isMulti = isMulti;
    }

    public String getIsCoMulti() {
        return isCoMulti;
    }

    public void setIsCoMulti(String isCoMulti) {
        this.isCoMulti = isCoMulti;
    }

}
