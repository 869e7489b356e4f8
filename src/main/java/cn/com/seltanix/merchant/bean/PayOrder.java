/*
 * Records one payment's state, amount, goods, time and trade identifiers as text fields with plain
 * accessors. Implementing Serializable lets the whole object go through Java serialization; since
 * every field is a String, each one serializes without extra work.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;

/**
 * A payment: state "0001"/"0002" are final, amount in fen.
 */
public class PayOrder implements Serializable {
    /**
     * Compare with equals against codes such as "0001"; == on Strings tests identity, not content.
     */
    private String state;
    private String stateMsg;
    /**
     * Text rather than a number; for display, "1234" fen must be parsed and divided by 100 to read
     * 12.34.
     */
    private String amount;
    private String goodsName;
    private String transTime;
    private String random;
    private String thirdTrascationId;
    private String outTradeNo;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getThirdTrascationId() {
        return thirdTrascationId;
    }

    public void setThirdTrascationId(String thirdTrascationId) {
        this.thirdTrascationId = thirdTrascationId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
