/*
 * Three text fields with plain accessors; goodsPrice is text, so "990" needs parsing and then
 * dividing by 100 to show 9.90, and parsing fails on null.
 */
package cn.com.seltanix.merchant.bean;

/**
 * An article a core store offers its members, price in fen.
 */
public class StoreConsumerGood {
    private String goodsName;
    private String goodsImgUrl;
    private String goodsPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
