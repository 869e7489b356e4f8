/*
 * Plain mutable holder for one item: a goods code, an imgUrl string, an item name and three pairs
 * of pack and carton prices. It has no logic of its own, so any pricing rule, such as choosing
 * which pair to show, lives in whatever code fills or reads it.
 */
package cn.com.seltanix.merchant.trade.management.bean;

public class PriceInquiry{
    private String goodsCode;
    private String imgUrl;
    private String itemName;
    /**
     * Every price is a boxed Long that starts as null, and reading one into a long without a null
     * check throws NullPointerException.
     */
    private Long packPriceRetail;
    private Long cartonPriceRetail;
    private Long packPriceTrade;
    private Long cartonPriceTrade;
    /**
     * packPrice and cartonPrice stand apart from the retail and trade pairs, and no setter here
     * keeps them in step with those pairs.
     */
    private Long packPrice;
    private Long cartonPrice;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getPackPriceRetail() {
        return packPriceRetail;
    }

    public void setPackPriceRetail(Long packPriceRetail) {
        this.packPriceRetail = packPriceRetail;
    }

    public Long getCartonPriceRetail() {
        return cartonPriceRetail;
    }

    public void setCartonPriceRetail(Long cartonPriceRetail) {
        this.cartonPriceRetail = cartonPriceRetail;
    }

    public Long getPackPriceTrade() {
        return packPriceTrade;
    }

    public void setPackPriceTrade(Long packPriceTrade) {
        this.packPriceTrade = packPriceTrade;
    }

    public Long getCartonPriceTrade() {
        return cartonPriceTrade;
    }

    public void setCartonPriceTrade(Long cartonPriceTrade) {
        this.cartonPriceTrade = cartonPriceTrade;
    }

    public Long getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(Long packPrice) {
        this.packPrice = packPrice;
    }

    public Long getCartonPrice() {
        return cartonPrice;
    }

    public void setCartonPrice(Long cartonPrice) {
        this.cartonPrice = cartonPrice;
    }
}
