/*
 * Holds the fields a shop sends to add or change an article: codes, bar code, name, picture,
 * price, specification, unit and yieldly. All are strings with plain getters and setters.
 */
package cn.com.seltanix.merchant.bean;

/**
 * An article to add to a shop or to change (shopGoodsCode set).
 */
public class CreatePosGoods {
    /**
     * Null on a new instance, which is the add case. Setting it turns the same object into a
     * change request.
     */
    private String shopGoodsCode;
    private String shopQRCode;
    /**
     * The bar code is kept as text, so leading zeros survive, for example "0690".
     */
    private String barCode;
    private String name;
    private String imgUrl;
    /**
     * The price is a string, so no number format or range is checked here; "12.50" and "abc" are
     * stored alike.
     */
    private String price;
    private String specification;
    private String unit;
    private String yieldly;

    public String getShopGoodsCode() {
        return shopGoodsCode;
    }

    public void setShopGoodsCode(String shopGoodsCode) {
        this.shopGoodsCode = shopGoodsCode;
    }

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getYieldly() {
        return yieldly;
    }

    public void setYieldly(String yieldly) {
        this.yieldly = yieldly;
    }
}
