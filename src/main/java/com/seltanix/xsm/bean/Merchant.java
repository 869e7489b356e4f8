/*
 * A Gson bean for the account returned by XsmApi.authorize and kept by XsmDbApi.saveMerchant. The
 * field names are the JSON keys, both for the server reply and for the stored copy. It holds both
 * userId and custCode, because some XsmApi calls take one and some take the other. All values are
 * Strings, so date and time checks are done on the text.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;

/**
 * The authorised ordering account. beginDate/endDate are yyyyMMdd, orderBeginTime/orderEndTime
 * start with HH:mm; orderDate is the current ordering date.
 */
public class Merchant implements Serializable {
    /**
     * The identity taken by the XsmApi calls that have a userId parameter.
     */
    private String userId;
    /**
     * The identity taken by the XsmApi calls that have a custCode parameter.
     */
    private String custCode;
    private String compId;
    private String custName;
    private String shortName;
    private String slsmanName;
    private String custSeg;
    /**
     * Being fixed-width yyyyMMdd, two dates compare correctly with String.compareTo, with no
     * parsing.
     */
    private String beginDate;
    private String endDate;
    /**
     * Only the first five characters are HH:mm, so cut the text to that before comparing it with a
     * time.
     */
    private String orderBeginTime;
    private String orderEndTime;
    private String orderDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSlsmanName() {
        return slsmanName;
    }

    public void setSlsmanName(String slsmanName) {
        this.slsmanName = slsmanName;
    }

    public String getCustSeg() {
        return custSeg;
    }

    public void setCustSeg(String custSeg) {
        this.custSeg = custSeg;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public void setOrderBeginTime(String orderBeginTime) {
        this.orderBeginTime = orderBeginTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

}
