/*
 * Describes a bank card account: holder name, card type and number, bank name, fee figures, a
 * limit, two logos, a background colour, a sub-account number and a settlement account. It is
 * Serializable, and all thirteen fields are strings with plain accessors, so no value is parsed or
 * checked here.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;

public class WalletInfo implements Serializable{
    /**
    "validFee":"手续费",
    "cardName":"银行持卡人姓名",
    "cardType":"卡类型",
    "invalidFee":"无效手续费",
    "backColor":"#FF0000",
    "logo":"http://xxxxxx.jpg",
    "bankCardNo":"开户行卡号",
    "bankname":"银行名称",
    "limit":"交易限额",
    "feeRate":"手续费比率",
    "acctLogo":"http://xxxxxx.jpg",
    "subAcctNo":"subAcctNo"
    */

    private String validFee;
    private String cardName;
    private String cardType;
    /**
     * invalidFee, validFee, feeRate and limit are text; turning them into numbers is left to code
     * outside this class.
     */
    private String invalidFee;
    /**
     * A colour as text, "#FF0000" in the sample; code that draws with it must parse it, and an
     * unexpected format fails there, not here.
     */
    private String backColor;
    private String logo;
    /**
     * Holds the card number as given; this class does no masking, so any shortened display form
     * must be built elsewhere.
     */
    private String bankCardNo;
    private String bankName;
    private String limit;
    private String feeRate;
    private String acctLogo;
    private String subAcctNo;
    /**
     * settleAcount does not appear in the sample above and stays null until its setter is called.
     */
    private String settleAcount;

    public String getSettleAcount() {
        return settleAcount;
    }

    public void setSettleAcount(String settleAcount) {
        this.settleAcount = settleAcount;
    }

    public String getValidFee() {
        return validFee;
    }

    public void setValidFee(String validFee) {
        this.validFee = validFee;
    }

    public String getInvalidFee() {
        return invalidFee;
    }

    public void setInvalidFee(String invalidFee) {
        this.invalidFee = invalidFee;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getAcctLogo() {
        return acctLogo;
    }

    public void setAcctLogo(String acctLogo) {
        this.acctLogo = acctLogo;
    }

    public String getSubAcctNo() {
        return subAcctNo;
    }

    public void setSubAcctNo(String subAcctNo) {
        this.subAcctNo = subAcctNo;
    }
}
