/*
 * Holds one article's identity, picture, price and stock as fields with plain getters and setters
 * and no checks. Every field is text except stock, an int, so price arithmetic needs parsing,
 * while stock reads 0 when never set.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A non-tobacco article of a shop.
 */
public class NormalGoods {
    private String normalShopGoodsCode;
    private String barCode;
    private String name;
    private String imgUrl;
    /**
     * Price as text; Integer.parseInt throws NumberFormatException on null or empty text, so
     * callers must guard it before arithmetic.
     */
    private String price;
    private String specification;
    /**
     * Primitive int, so it cannot be null and reads 0 when absent; a count past Integer.MAX_VALUE
     * cannot be held.
     */
    private int stock;
    private String unit;
    private String yieldly;

    public String getNormalShopGoodsCode() {
        return normalShopGoodsCode;
    }

    public void setNormalShopGoodsCode(String normalShopGoodsCode) {
        this.normalShopGoodsCode = normalShopGoodsCode;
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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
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
