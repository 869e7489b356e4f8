/*
 * Groups an order header, an XsmOrderInfo, with its goods lines, a list of XsmGoods, under an
 * intfType string.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class XsmOrder {


    /**
     * intfType
     * orderInfo(订单信息)object
     * archiveslList(档案)array
     */
    private String intfType;
    private XsmOrderInfo orderInfo;
    private List<XsmGoods> archiveslList;

    public String getIntfType() {
        return intfType;
    }

    public void setIntfType(String intfType) {
        this.intfType = intfType;
    }

    public XsmOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(XsmOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Returns the stored list, not a copy, so a caller's edits change this order; it is null when
     * never set.
     */
    public List<XsmGoods> getArchiveslList() {
        return archiveslList;
    }

    public void setArchiveslList(List<XsmGoods> archiveslList) {
        this.archiveslList = archiveslList;
    }


}
