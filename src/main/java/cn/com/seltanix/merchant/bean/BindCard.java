/*
 * Collects the input for binding a bank card: the phone number and card number, the bank and
 * sub-bank, the province and city, a shop QR code, and a list of extra key entries. It only holds
 * values and has no logic of its own.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class BindCard {
  private String cell;
  private String bankCard;
  /**
   * Extra KeyQuery entries carried along with the card fields. The list is stored and returned as
   * given.
   */
  private List<KeyQuery> extras;
  private Bank bank;
  private Bank subBank;
  private String shopQRCode;
  /**
   * The field keeps its spelling "provnce", and so do its getter and setter.
   */
  private Area provnce;
  private Area city;

  public String getShopQRCode() {
    return shopQRCode;
  }

  public void setShopQRCode(String shopQRCode) {
    this.shopQRCode = shopQRCode;
  }

  public String getBankCard() {
    return bankCard;
  }

  public void setBankCard(String bankCard) {
    this.bankCard = bankCard;
  }

  public String getCell() {
    return cell;
  }

  public void setCell(String cell) {
    this.cell = cell;
  }

  public List<KeyQuery> getExtras() {
    return extras;
  }

  public void setExtras(List<KeyQuery> extras) {
    this.extras = extras;
  }

  public Bank getBank() {
    return bank;
  }

  public void setBank(Bank bank) {
    this.bank = bank;
  }

  public Bank getSubBank() {
    return subBank;
  }

  public void setSubBank(Bank subBank) {
    this.subBank = subBank;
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
}
