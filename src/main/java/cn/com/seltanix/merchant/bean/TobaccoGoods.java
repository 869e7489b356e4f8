/*
 * Describes one tobacco item with box and pack variants: each variant has its own barcode, shop
 * goods code and price, alongside several name fields, a conversion value, an image link, a
 * product type, a cost price and stock. Every field is a string with plain accessors, so nothing
 * here checks formats or the relations between fields.
 */
package cn.com.seltanix.merchant.bean;

public class TobaccoGoods {
    /**
     * boxBar : 44444444
     * boxTobaccoShopGoodsCode : 2334235235
     * brandName : 555
     * brdownerName : 55
     * conversion : 20
     * imgUrl : http://88888888
     * itemName : 33333
     * packBar : 333333
     * packTobaccoShopGoodsCode : 23423423423
     * productType : 2
     * shortName : 3333
     * boxPrice : 4567.85
     * costPrice : 3456.00
     * name : 33333
     * packPrice : 234234.00
     * stock : 2
     */

    private String boxBar;
    /**
     * Box-level code; together with boxBar and boxPrice it has pack-level counterparts in
     * packTobaccoShopGoodsCode, packBar and packPrice.
     */
    private String boxTobaccoShopGoodsCode;
    /**
     * brandName and brdownerName sit beside itemName, shortName and name; this class sets no rule
     * among these name fields.
     */
    private String brandName;
    private String brdownerName;
    /**
     * Held as text, with 20 in the sample; this class uses it in no calculation.
     */
    private String conversion;
    private String imgUrl;
    private String itemName;
    private String packBar;
    private String packTobaccoShopGoodsCode;
    /**
     * A string code, so compare it with String.equals rather than as a number.
     */
    private String productType;
    private String shortName;
    /**
     * Prices are decimal strings such as "4567.85"; a double cannot represent that value exactly,
     * while new BigDecimal("4567.85") can.
     */
    private String boxPrice;
    private String costPrice;
    private String name;
    private String packPrice;
    /**
     * Stock is text here while ModifyPosGoodsStock holds boxStock as an int, so moving a value
     * between them needs Integer.parseInt or String.valueOf.
     */
    private String stock;

    public String getBoxBar() {
        return boxBar;
    }

    public void setBoxBar(String boxBar) {
        this.boxBar = boxBar;
    }

    public String getBoxTobaccoShopGoodsCode() {
        return boxTobaccoShopGoodsCode;
    }

    public void setBoxTobaccoShopGoodsCode(String boxTobaccoShopGoodsCode) {
        this.boxTobaccoShopGoodsCode = boxTobaccoShopGoodsCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrdownerName() {
        return brdownerName;
    }

    public void setBrdownerName(String brdownerName) {
        this.brdownerName = brdownerName;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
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

    public String getPackBar() {
        return packBar;
    }

    public void setPackBar(String packBar) {
        this.packBar = packBar;
    }

    public String getPackTobaccoShopGoodsCode() {
        return packTobaccoShopGoodsCode;
    }

    public void setPackTobaccoShopGoodsCode(String packTobaccoShopGoodsCode) {
        this.packTobaccoShopGoodsCode = packTobaccoShopGoodsCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
