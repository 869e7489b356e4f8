/*
 * Holds a settlement-card change as a draft. Typed values (name, id number, card number, phone,
 * supplement text) are strings, while the chosen bank, sub-branch, province and city are whole
 * picker objects, plus extra KeyQuery fields. Because the Bank and Area objects are kept rather
 * than bare ids, a restored draft has both the names and the ids.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * A settlement-card change in progress, kept as a draft.
 */
public class EditBankCard {
    private String shopQRCode;
    private String real_name;
    private String idCard;
    private String face;
    private String back;
    private String bankCard;
    private String cell;
    /**
     * bank and subBank share the Bank type and only the field tells them apart, so a sub-branch
     * choice must go into subBank.
     */
    private Bank bank;
    private Bank subBank;
    /**
     * The field and its accessors are spelled provnce, so callers must use getProvnce and
     * setProvnce.
     */
    private Area provnce;
    private Area city;
    private String supplementInfo;
    /**
     * Null until set. The setter stores the caller's list itself, so a later change to one of its
     * KeyQuery values also changes what this draft holds.
     */
    private List<KeyQuery> extras;

    public String getShopQRCode() {
        return shopQRCode;
    }

    public void setShopQRCode(String shopQRCode) {
        this.shopQRCode = shopQRCode;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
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

    public String getSupplementInfo() {
        return supplementInfo;
    }

    public void setSupplementInfo(String supplementInfo) {
        this.supplementInfo = supplementInfo;
    }

    public List<KeyQuery> getExtras() {
        return extras;
    }

    public void setExtras(List<KeyQuery> extras) {
        this.extras = extras;
    }
}
