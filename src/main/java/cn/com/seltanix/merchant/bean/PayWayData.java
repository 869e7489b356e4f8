/*
 * Describes one payment method's figures: its name, image link, trade sum, trade count and origin
 * code, all strings; it is Serializable so instances can be passed in serialized form.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;

public class PayWayData implements Serializable{
    /**
    "origin":"JHZF",
    "tradeSum":"335",
    "paywayImg":"http://xxxxxx.jpg",
    "tradeNum":"385468",
    "payway":"计划支付"
    */

    private String payway;
    private String paywayImg;
    /**
     * Both figures are text as received, so summing them across payment methods needs a parse
     * first.
     */
    private String tradeSum;
    private String tradeNum;
    /**
     * Kept apart from payway: in the sample payway holds a readable name while origin holds a
     * short code.
     */
    private String origin;

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPaywayImg() {
        return paywayImg;
    }

    public void setPaywayImg(String paywayImg) {
        this.paywayImg = paywayImg;
    }

    public String getTradeSum() {
        return tradeSum;
    }

    public void setTradeSum(String tradeSum) {
        this.tradeSum = tradeSum;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
