/*
 * Holds one order: owner and shop identifiers, amounts, a status and a list of line items, with
 * everything but the list kept as strings; accessors store and return values without checks.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class OrderDetail {
    /**
     * masterMId : 2
     * shopName :
     * shopQRCode : 45545646456
     * actualAmt : 888
     * id : 88
     * totalAmt : 888
     * status : 3
     * orderDetail : [{"size":"888","name":"888","color":"888","quantity":"888","price":"888"}]
     */

    private String masterMId;
    private String shopName;
    private String shopQRCode;
    private String id;
    private String totalAmt;
    private String actualAmt;
    /**
     * Stored as text, so checks against particular status values must be string comparisons, not
     * numeric ones.
     */
    private String status;
    /**
     * The sample above shows each entry carrying size, name, color, quantity and price, all as
     * strings.
     */
    private List<OrderDetailDetail> orderDetail;

    public String getMasterMId() {
        return masterMId;
    }

    public void setMasterMId(String masterMId) {
        this.masterMId = masterMId;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this order; it is
     * null if never set.
     */
    public List<OrderDetailDetail> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderDetailDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

}
