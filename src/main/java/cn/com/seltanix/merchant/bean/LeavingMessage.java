/*
 * Holds one left message: its code, the text or a voice URL, the manager's code and name, the user
 * code, a poster, and the shop's name and QR code. The time is kept as a plain string. It only
 * stores and returns these values, with no parsing or checks.
 */
package cn.com.seltanix.merchant.bean;

public class LeavingMessage {
  private String code;
  private String managerCode;
  private String shopQRCode;
  private String text;
  private String userCode;
  private String managerName;
  private String poster;
  private String time;
  /**
   * A message may carry a voice URL as well as text. Nothing here requires either one to be set.
   */
  private String voiceUrl;
  private String shopName;

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setManagerCode(String managerCode) {
    this.managerCode = managerCode;
  }

  public void setShopQRCode(String shopQRCode) {
    this.shopQRCode = shopQRCode;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setManagerName(String managerName) {
    this.managerName = managerName;
  }

  public void setPoster(String poster) {
    this.poster = poster;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public String getCode() {
    return code;
  }

  public String getManagerCode() {
    return managerCode;
  }

  public String getShopQRCode() {
    return shopQRCode;
  }

  public String getText() {
    return text;
  }

  public String getManagerName() {
    return managerName;
  }

  public String getPoster() {
    return poster;
  }

  public String getUserCode() {
    return userCode;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }
}
