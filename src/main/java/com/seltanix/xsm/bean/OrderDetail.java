/*
 * A Gson bean for one order line. Lists of it are sent by XsmApi.addOrder and updateOrder and
 * returned by getOrderDetail. XsmOrderDetailAdapter shows the name, the price and ordQty. The
 * field names are the JSON keys, and every value is a String.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;

/**
 * One line of an order: quantities as integer strings, price and rtlPrice in yuan, ordAmt in fen.
 */
public class OrderDetail implements Serializable {
    /**
     * XsmOrderDetailAdapter drops a leading "F" from this code to form the image name.
     */
    private String cgtCode;
    private String cgtName;
    /**
     * Formatted by StringParse.formatMoney and followed by the per-carton unit.
     */
    private String price;
    private String reqQty;
    private String ordQty;
    /**
     * Unlike price, this is in fen, so divide by 100 before comparing: "12345" is 123.45 yuan.
     */
    private String ordAmt;
    /**
     * The same limit that the catalogue holds in Cigarette.qtyLmt.
     */
    private String qtyLmt;
    private String rtlPrice;
    private String shortCode;
    private String umSaleName;
    private String vfyQty;

    public String getCgtCode() {
        return cgtCode;
    }

    public void setCgtCode(String cgtCode) {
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

    public String getReqQty() {
        return reqQty;
    }

    public void setReqQty(String reqQty) {
        this.reqQty = reqQty;
    }

    public String getOrdQty() {
        return ordQty;
    }

    public void setOrdQty(String ordQty) {
        this.ordQty = ordQty;
    }

    public String getOrdAmt() {
        return ordAmt;
    }

    public void setOrdAmt(String ordAmt) {
        this.ordAmt = ordAmt;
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

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getUmSaleName() {
        return umSaleName;
    }

    public void setUmSaleName(String umSaleName) {
        this.umSaleName = umSaleName;
    }

    public String getVfyQty() {
        return vfyQty;
    }

    public void setVfyQty(String vfyQty) {
        this.vfyQty = vfyQty;
    }

}
