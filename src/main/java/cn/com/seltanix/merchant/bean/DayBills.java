/*
 * Holds one bill entry of a day's list and derives three display strings from its time field. The
 * time value is read as epoch milliseconds. The first call to getT, getT1 or getT2 that finds its
 * string empty runs initTime(), which fills all three at once using the default locale and time
 * zone. If time cannot be parsed, all three stay null and each later getter call tries again.
 */
package cn.com.seltanix.merchant.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DayBills implements Serializable{
    private String tradeNo;
    private String goods;
    private String time;
    private String billsMark;
    private String status;
    private String actualAmt;
    private String activity;
    private String reward;
    private String paywayStr;
    private String paywayImg;
    private String shopImage;
    private String shopName;
    private String origin;
    /**
     * Cached renderings of time: t is the full date, t1 is month and day, and t2 is hours, minutes
     * and seconds.
     */
    private String t,t1,t2;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Long.valueOf throws for a null or non-numeric time. The catch prints the stack trace and
     * leaves t, t1 and t2 as they were. A value such as "3600000" is treated as one hour past the
     * epoch in milliseconds.
     */
    public void initTime(){
        try {
            long i = Long.valueOf(time);
            Date date =new Date(i);
            // A new SimpleDateFormat is created for each pattern on every call, so no formatter is
            // shared between threads.
            t = new SimpleDateFormat("yyyy年MM月dd日").format(date);
            t1 = new SimpleDateFormat("MM月dd日").format(date);
            t2 = new SimpleDateFormat("HH:mm:ss").format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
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

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getT1() {
        if (TextUtils.isEmpty(t1)){
            initTime();
        }
        return t1;
    }

    public String getT2() {
        if (TextUtils.isEmpty(t2)){
            initTime();
        }
        return t2;
    }

    public String getPaywayStr() {
        return paywayStr;
    }

    public void setPaywayStr(String paywayStr) {
        this.paywayStr = paywayStr;
    }

    public String getPaywayImg() {
        return paywayImg;
    }

    public void setPaywayImg(String paywayImg) {
        this.paywayImg = paywayImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getT() {
        if (TextUtils.isEmpty(t)){
            initTime();
        }
        return t;
    }

    /**
     * A non-empty value set here is returned by getT() as it is. initTime() only replaces it when
     * it is called because t1 or t2 is empty.
     */
    public void setT(String t) {
        this.t = t;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }
}
