/*
 * Holds a shop's bound settlement card: the holder's name, the id-card number and both id-card
 * pictures, the card number, the reserved phone, the bank id, an edit flag and extra KeyQuery
 * fields. editAble turns the string flag into the boolean a screen needs.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * The settlement card bound to a shop; edit "0" means it may be changed.
 */
public class BindCardInfo {
    private String realName;
    private String idCardNo;
    private String idCardFrontImg;
    private String idCardBackImg;
    private String bankCardNo;
    private String bankReservedPhone;
    private String bankId;
    /**
     * Kept as the raw string. editAble unlocks editing only for "0"; any other value, or null,
     * keeps the card locked.
     */
    private String edit;
    /**
     * Extra fields in the KeyQuery form that KeyQueryAdapter renders. The list is null until set.
     */
    private List<KeyQuery> extras;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public void setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankReservedPhone() {
        return bankReservedPhone;
    }

    public void setBankReservedPhone(String bankReservedPhone) {
        this.bankReservedPhone = bankReservedPhone;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public List<KeyQuery> getExtras() {
        return extras;
    }

    public void setExtras(List<KeyQuery> extras) {
        this.extras = extras;
    }

    /**
     * True when edit is "0".
     */
    public boolean editAble() {
        // equals is called on the constant "0", so a null edit gives false instead of throwing.
        // For example, edit "1" or null gives false.
        return "0".equals(edit);
    }
}
