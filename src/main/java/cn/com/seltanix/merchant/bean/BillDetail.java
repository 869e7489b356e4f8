/*
 * Holds the details of one bill as server-supplied strings, plus a list of activity descriptions.
 * Apart from getActivities(), which joins that list into a single piece of display text with one
 * entry per line, the getters and setters store and return values unchanged.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {
    private String random;
    private String billsMark;
    private String status;
    private String goodsDetail;
    private String payAccount;
    private String time ;
    private String thirdTradeNo;
    private String tradeNo;
    private String reward;
    private String remark;
    private String actualAmt;
    /**
     * Can be null or empty. getActivities() handles both by returning an empty string.
     */
    private List<String> activity;

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getBillsMark() {
        return billsMark;
    }

    public void setBillsMark(String billsMark) {
        this.billsMark = billsMark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getThirdTradeNo() {
        return thirdTradeNo;
    }

    public void setThirdTradeNo(String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getActivity() {
        return activity;
    }

    public void setActivity(List<String> activity) {
        this.activity = activity;
    }
    /**
     * Puts "\r\n" before every entry and then removes only the first one, so the line breaks fall
     * only between entries. For example, ["A", "B"] builds "\r\nA\r\nB", and after the first break
     * is stripped the result is "A\r\nB". A list with a single entry returns just that entry.
     */
    public CharSequence getActivities(){
        if(activity!=null&&activity.size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for (String ac:activity){
                stringBuilder.append("\r\n"+ac);
            }
            // replaceFirst treats its argument as a regular expression, but "\r\n" there matches
            // carriage return plus line feed literally. The first match is always the leading
            // separator added in the loop.
            return stringBuilder.toString().replaceFirst("\r\n","");
        }else{
            return "";
        }
    }
}
