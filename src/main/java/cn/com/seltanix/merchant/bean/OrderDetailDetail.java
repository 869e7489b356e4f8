/*
 * Carries one order line as seven text fields with plain accessors; nothing is computed here, so
 * the line total is whatever was stored, not quantity times price.
 */
package cn.com.seltanix.merchant.bean;

/**
 * One line of a pre-order: article, quantity, unit price and line total in fen.
 */
public class OrderDetailDetail {
    private String shopGoodsCode;
    private String name;
    private String imgUrl;
    private String unit;
    /**
     * Text, not a number, so a quantity like "2" must be parsed before any arithmetic.
     */
    private String quantity;
    private String actualPrice;
    /**
     * Stored apart from quantity and actualPrice: quantity "3" at actualPrice "500" multiplies to
     * 1500, but this class never checks that totalAmt matches.
     */
    private String totalAmt;

    public String getShopGoodsCode() {
        return shopGoodsCode;
    }

    public void setShopGoodsCode(String shopGoodsCode) {
        this.shopGoodsCode = shopGoodsCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
