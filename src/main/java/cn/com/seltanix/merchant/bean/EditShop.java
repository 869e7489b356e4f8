/*
 * Collects the editable fields of a shop: its name, alias, detailed address, business licence
 * image and id, and its province, city and district areas. It also holds the channel code, the
 * shop phone number, the shop image and a list of extra key entries. Every property is a plain
 * field with a matching getter and setter, so values pass through unchanged, with no validation or
 * copying. The field names, including the snake_case ones and "provnce", are kept exactly as they
 * are, and so are their accessors.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class EditShop {
  private String shop_name;
  private String shop_aliases;
  private String detailed_address;
  private String business_license;
  /**
   * The three Area fields are independent, and nothing here checks that the city or district
   * belongs to the province.
   */
  private Area provnce;
  private Area city;
  private Area district;
  private String channelCode;
  private String shopCell;
  private String business_license_id;
  /**
   * Extra KeyQuery entries carried with the shop fields. The list reference is stored as given.
   */
  private List<KeyQuery> extras;
  private String shopImage;

  public String getShopImage() {
    return shopImage;
  }

  public void setShopImage(String shopImage) {
    this.shopImage = shopImage;
  }

  public String getBusiness_license() {
    return business_license;
  }

  public void setBusiness_license(String business_license) {
    this.business_license = business_license;
  }

  public Area getProvnce() {
    return provnce;
  }

  public void setProvnce(Area provnce) {
    this.provnce = provnce;
  }

  public Area getCity() {
    return city;
  }

  public void setCity(Area city) {
    this.city = city;
  }

  public Area getDistrict() {
    return district;
  }

  public void setDistrict(Area district) {
    this.district = district;
  }

  public String getShop_name() {
    return shop_name;
  }

  public void setShop_name(String shop_name) {
    this.shop_name = shop_name;
  }

  public String getShop_aliases() {
    return shop_aliases;
  }

  public void setShop_aliases(String shop_aliases) {
    this.shop_aliases = shop_aliases;
  }

  public String getDetailed_address() {
    return detailed_address;
  }

  public void setDetailed_address(String detailed_address) {
    this.detailed_address = detailed_address;
  }

  public String getBusiness_license_id() {
    return business_license_id;
  }

  public void setBusiness_license_id(String business_license_id) {
    this.business_license_id = business_license_id;
  }

  public String getChannelCode() {
    return channelCode;
  }

  public void setChannelCode(String channelCode) {
    this.channelCode = channelCode;
  }

  public String getShopCell() {
    return shopCell;
  }

  public void setShopCell(String shopCell) {
    this.shopCell = shopCell;
  }

  public List<KeyQuery> getExtras() {
    return extras;
  }

  public void setExtras(List<KeyQuery> extras) {
    this.extras = extras;
  }
}
