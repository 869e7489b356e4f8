/*
 * A Gson bean for an order, with its lines nested in details. XsmDbApi stores the current order as
 * JSON, lines included. XsmOrdersAdapter shows the sums, the date and the payment state. Every
 * value is a String that callers parse or format.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the ordering server. ordAmtSum is in yuan; pmtStatus "0" unpaid, "1" paid,
 * "2" payment in progress; status "60" is a completed order.
 */
public class Order implements Serializable {
    private String coNum;
    private String orderDate;
    private String crtDate;
    private String crtTime;
    /**
     * Shown raw by XsmOrdersAdapter, followed by the unit.
     */
    private String ordQtySum;
    /**
     * Formatted by StringParse.formatMoney for display; lockOrder also takes sums as strings.
     */
    private String ordAmtSum;
    /**
     * Turned into display text by StringParse.getOrderPayStatus.
     */
    private String pmtStatus;
    private String status;
    private String type;
    /**
     * Stays null when the JSON has no details; XsmApi.getOrderDetail fetches the lines on their
     * own.
     */
    private List<OrderDetail> details;

    public String getCoNum() {
        return coNum;
    }

    public void setCoNum(String coNum) {
        this.coNum = coNum;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getOrdQtySum() {
        return ordQtySum;
    }

    public void setOrdQtySum(String ordQtySum) {
        this.ordQtySum = ordQtySum;
    }

    public String getOrdAmtSum() {
        return ordAmtSum;
    }

    public void setOrdAmtSum(String ordAmtSum) {
        this.ordAmtSum = ordAmtSum;
    }

    public String getPmtStatus() {
        return pmtStatus;
    }

    public void setPmtStatus(String pmtStatus) {
        this.pmtStatus = pmtStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the list itself, so changing it changes this order.
     */
    public List<OrderDetail> getDetails() {
        return details;
    }

    public void setDetails(List<OrderDetail> details) {
        this.details = details;
    }

}
