/*
 * Describes a core store by code, name and shop QR code. As a StringBean it supplies its name as
 * the item text.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

public class CoreStore implements StringBean {
  private String coreStoreCode;
  private String name;
  private String shopQRCode;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCoreStoreCode() {
    return coreStoreCode;
  }

  public void setCoreStoreCode(String coreStoreCode) {
    this.coreStoreCode = coreStoreCode;
  }

  /**
   * Returns the name field directly, so a store whose name is unset yields null here.
   */
  @Override
  public String getItemString() {
    return name;
  }

  public String getShopQRCode() {
    return shopQRCode;
  }

  public void setShopQRCode(String shopQRCode) {
    this.shopQRCode = shopQRCode;
  }
}
