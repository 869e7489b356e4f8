/*
 * Three text fields with plain accessors and no checks; amount "505" in fen shows as 5.05 only
 * after parsing and dividing by 100, and parsing throws on null or empty text.
 */
package cn.com.seltanix.merchant.bean;

/**
 * One payment of a member: trade number, time, amount in fen.
 */
public class StoreMemberPay {
    private String outTradeNo;
    private String transTime;
    private String amount;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
