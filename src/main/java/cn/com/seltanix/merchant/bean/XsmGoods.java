/*
 * Holds one goods line of an order: order id, amount, item code and name, ordered quantity, pack
 * barcode and retail unit price, all as strings. XsmOrder keeps a list of these in archiveslList,
 * next to an XsmOrderInfo that has fields named orderId, ordSum and amtSum for the whole order.
 */
package cn.com.seltanix.merchant.bean;

public class XsmGoods {

    /**
     minList                           (archiveslList)                   (商品信息)                     Object
     orderId                                                                          (订单号)                      C
     amtSum                                                                        (金额数量)                   C
     itemCode                                                                     (编码)                          C
     itemName                                                                     (商品名称)                   C
     ordSum                                                                         (订购数量)                   C
     packBar                                                                         (包装条码)                   C
     priceRetail                                                                       (零售单价)                   C
     */

    private String orderId;
    /**
     * amtSum and ordSum here belong to one goods line; the same names on XsmOrderInfo hold
     * order-level values, so do not mix the two when summing.
     */
    private String amtSum;
    private String itemCode;
    private String itemName;
    private String ordSum;
    /**
     * Kept as text, so leading zeros in a barcode survive.
     */
    private String packBar;
    /**
     * Nothing here derives amtSum from priceRetail and ordSum; each value is taken as received.
     */
    private String priceRetail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmtSum() {
        return amtSum;
    }

    public void setAmtSum(String amtSum) {
        this.amtSum = amtSum;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOrdSum() {
        return ordSum;
    }

    public void setOrdSum(String ordSum) {
        this.ordSum = ordSum;
    }

    public String getPackBar() {
        return packBar;
    }

    public void setPackBar(String packBar) {
        this.packBar = packBar;
    }

    public String getPriceRetail() {
        return priceRetail;
    }

    public void setPriceRetail(String priceRetail) {
        this.priceRetail = priceRetail;
    }
}
