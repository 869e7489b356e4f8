/*
 * Order-level header with order id, quantity, amount and variety count, all kept as strings with
 * plain accessors.
 */
package cn.com.seltanix.merchant.bean;

public class XsmOrderInfo {


    /**
     * orderId(订单号)string
     * ordSum(订单数量)string
     * amtSum(订单金额)string
     * varietiesNum(物流中品种数量)string
     */
    private String orderId;
    /**
     * ordSum and amtSum are order totals; XsmGoods has fields of the same names for each goods
     * line.
     */
    private String ordSum;
    private String amtSum;
    /**
     * Stored as text; nothing here checks it against the size of an XsmOrder's archiveslList.
     */
    private String varietiesNum;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrdSum() {
        return ordSum;
    }

    public void setOrdSum(String ordSum) {
        this.ordSum = ordSum;
    }

    public String getAmtSum() {
        return amtSum;
    }

    public void setAmtSum(String amtSum) {
        this.amtSum = amtSum;
    }

    public String getVarietiesNum() {
        return varietiesNum;
    }

    public void setVarietiesNum(String varietiesNum) {
        this.varietiesNum = varietiesNum;
    }

}
