/*
 * A Gson bean for one cart line. Each annotated field has a snake-case and a camelCase getter and
 * setter, and both read and write the same field. A value set through one spelling is therefore
 * returned by the other. Gson writes the snake-case key and accepts either key on input. XsmDbApi
 * stores lists of these as JSON, and XsmApi.addCart sends them.
 */
package com.seltanix.xsm.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cart line. The ordering server names the fields in snake case (cgt_code, ord_qty ...) while
 * the screens use camel case (cgtCode, ordQty ...): both spellings read and write the same value.
 * cigarette is the catalogue entry matched locally and is neither stored nor sent.
 */
public class Cart implements Serializable {
    /**
     * The value is the name Gson writes; the alternate is only accepted when reading.
     */
    @SerializedName(value = "cgt_code", alternate = {"cgtCode"})
    private String cgt_code;
    @SerializedName(value = "cgt_name", alternate = {"cgtName"})
    private String cgt_name;
    /**
     * Without an annotation, the field name is the only JSON key, the same in both spellings.
     */
    private String price;
    @SerializedName(value = "req_qty", alternate = {"reqQty"})
    private String req_qty;
    @SerializedName(value = "ord_qty", alternate = {"ordQty"})
    private String ord_qty;
    @SerializedName(value = "crt_date", alternate = {"crtDate"})
    private String crt_date;
    @SerializedName(value = "crt_time", alternate = {"crtTime"})
    private String crt_time;
    /**
     * transient also skips Java serialization, so after a round trip through XsmDbApi or
     * Serializable the field is null and has to be matched again.
     */
    private transient Cigarette cigarette;

    public String getCgt_code() {
        return cgt_code;
    }

    public void setCgt_code(String cgt_code) {
        this.cgt_code = cgt_code;
    }

    /**
     * Returns the same field as getCgt_code; calling either setter replaces the value seen through
     * both.
     */
    public String getCgtCode() {
        return cgt_code;
    }

    public void setCgtCode(String cgtCode) {
        this.cgt_code = cgtCode;
    }

    public String getCgt_name() {
        return cgt_name;
    }

    public void setCgt_name(String cgt_name) {
        this.cgt_name = cgt_name;
    }

    public String getCgtName() {
        return cgt_name;
    }

    public void setCgtName(String cgtName) {
        this.cgt_name = cgtName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReq_qty() {
        return req_qty;
    }

    public void setReq_qty(String req_qty) {
        this.req_qty = req_qty;
    }

    public String getReqQty() {
        return req_qty;
    }

    public void setReqQty(String reqQty) {
        this.req_qty = reqQty;
    }

    public String getOrd_qty() {
        return ord_qty;
    }

    public void setOrd_qty(String ord_qty) {
        this.ord_qty = ord_qty;
    }

    public String getOrdQty() {
        return ord_qty;
    }

    public void setOrdQty(String ordQty) {
        this.ord_qty = ordQty;
    }

    public String getCrt_date() {
        return crt_date;
    }

    public void setCrt_date(String crt_date) {
        this.crt_date = crt_date;
    }

    public String getCrtDate() {
        return crt_date;
    }

    public void setCrtDate(String crtDate) {
        this.crt_date = crtDate;
    }

    public String getCrt_time() {
        return crt_time;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }

    public String getCrtTime() {
        return crt_time;
    }

    public void setCrtTime(String crtTime) {
        this.crt_time = crtTime;
    }

    public Cigarette getCigarette() {
        return cigarette;
    }

    public void setCigarette(Cigarette cigarette) {
        this.cigarette = cigarette;
    }
}
