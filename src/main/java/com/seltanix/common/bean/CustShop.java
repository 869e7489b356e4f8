/*
 * Holds a customer's link to a shop (QR code, alias, name, customer id) and supplies the shop's
 * display text through StringBean, preferring the alias and falling back to the name.
 */
package com.seltanix.common.bean;

import android.text.TextUtils;

import com.galnotia.cn.utill.bean.StringBean;

//客户关联门店
public class CustShop implements StringBean {
    private String shopQRCode;
    private String shopAlias;
    private String shopName;
    private String custId;

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    @Override
    public String getItemString() {
        // TextUtils.isEmpty treats both null and "" as empty, so an alias of "" with name "North"
        // yields "North"; if both are empty the result is shopName as is, possibly null.
        if (TextUtils.isEmpty(shopAlias)) {
            return shopName;
        }
        return shopAlias;
    }
}
