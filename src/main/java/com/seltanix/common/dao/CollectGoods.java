/*
 * Entity for one row of the COLLECT_GOODS table, mapped by CollectGoodsDao. A row holds a goods
 * name, pack and box bar data, an image, a status flag, a conversion rate and three prices kept as
 * strings. CollectGoodsDao.readEntity builds instances through the full constructor with its
 * arguments in column order, and the other readEntity overload fills an existing instance through
 * the setters. Every field is a boxed type or String, so a SQL NULL can travel both ways as Java
 * null.
 */
package com.seltanix.common.dao;

public class CollectGoods {

    /**
     * Null until the row is inserted; CollectGoodsDao.updateKeyAfterInsert then writes the
     * generated row id here, and hasKey treats null as not yet stored.
     */
    private Long id;

    private String itemName;//商品名

    private String packBar;// 支格式数据

    private String boxBar;//箱格式数据

    private String goodsImg;//图片

    /**
     * Stored in the INTEGER column STATUS; null means the column was NULL, not zero.
     */
    private Integer status;//是否为容才烟

    private Integer conversion;//条盒转换率

    /**
     * All three prices are strings, so no parsing, arithmetic or rounding happens in this class.
     */
    private String costPrice;//原价

    private String packPrice;//支价

    private String boxPrice;//箱价

    /**
     * Parameter order must match column indexes 0 to 9 in CollectGoodsDao.Properties, because
     * readEntity passes cursor columns positionally; swapping two parameters of the same type
     * would silently mix up their values.
     */
    public CollectGoods(Long id, String itemName, String packBar, String boxBar,
                        String goodsImg, Integer status, Integer conversion,
                        String costPrice, String packPrice, String boxPrice) {
        this.id = id;
        this.itemName = itemName;
        this.packBar = packBar;
        this.boxBar = boxBar;
        this.goodsImg = goodsImg;
        this.status = status;
        this.conversion = conversion;
        this.costPrice = costPrice;
        this.packPrice = packPrice;
        this.boxPrice = boxPrice;
    }

    /**
     * Leaves every field null, including id.
     */
    public CollectGoods() {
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

    public String getBoxBar() {
        return boxBar;
    }

    public void setBoxBar(String boxBar) {
        this.boxBar = boxBar;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getConversion() {
        return conversion;
    }

    public void setConversion(Integer conversion) {
        this.conversion = conversion;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
