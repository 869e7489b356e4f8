/*
 * Bundles a remark, a shop goods code and a box stock figure for one stock change, with plain
 * accessors.
 */
package cn.com.seltanix.merchant.bean;

public class ModifyPosGoodsStock {
    private String remark;
    private String shopGoodsCode;
    /**
     * A primitive int, so an object whose setter is never called reports 0, which cannot be told
     * apart from an explicit zero.
     */
    private int boxStock;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShopGoodsCode() {
        return shopGoodsCode;
    }

    public void setShopGoodsCode(String shopGoodsCode) {
        this.shopGoodsCode = shopGoodsCode;
    }

    public int getBoxStock() {
        return boxStock;
    }

    public void setBoxStock(int boxStock) {
        this.boxStock = boxStock;
    }
}
