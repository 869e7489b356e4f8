/*
 * Holds one account bill row and turns its transDate text into the month, day, time and
 * posting-status labels shown for it. The Calendar is parsed lazily on the first call to getMonth,
 * getDay or getTime and is then reused, so changing transDate through setTransDate afterwards does
 * not update these labels. If parsing fails, each of those getters returns an empty string.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountBill implements Serializable {
    private String totleAmt;
    private String charge;
    private String logoUrl;
    private String shopNo;
    private String settleAmt;
    private String transType;
    private String transTypeName;
    private String transDate;
    /**
     * Filled by inintDate(). It stays null when transDate does not match the expected pattern.
     */
    private Calendar calendar;
    private String validFlag;
    private String inOrOutFlag;
    private String detailurl;
    private String remark;
    private String settleAcount;

    /**
     * Parses transDate as yyyyMMddHHmmss in the default time zone. When a ParseException occurs,
     * the stack trace is printed and calendar is left unchanged.
     */
    private void inintDate() {
        Date date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            date = formatter.parse(transDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getMonth() {
        if (calendar == null) {
            inintDate();
        }
        // This second check is needed because a failed parse leaves calendar null.
        if (calendar == null) {
            return "";
        }
        // Calendar.MONTH counts from 0, so a month index of 2 produces "3月".
        return (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    public String getDay() {
        if (calendar == null) {
            inintDate();
        }
        if (calendar == null) {
            return "";
        }
        return calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public String getTag() {
        // Only the exact string "1" counts as posted. Null, empty or any other value gives the
        // not-posted label.
        if (validFlag != null && "1".equals(validFlag)) {
            return "已入账";
        }
        return "未入账";
    }

    public String getTime() {
        if (calendar == null) {
            inintDate();
        }
        if (calendar == null) {
            return "";
        }
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // Pads each part to two digits, so hour 9, minute 5 and second 30 give "09:05:30".
        String str = h < 10 ? "0" + h : h + "";
        str += ":" + (m < 10 ? "0" + m : m + "");
        str += ":" + (s < 10 ? "0" + s : s + "");
        return str;
    }

    public String getTotleAmt() {
        return totleAmt;
    }

    public void setTotleAmt(String totleAmt) {
        this.totleAmt = totleAmt;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getSettleAmt() {
        return settleAmt;
    }

    public void setSettleAmt(String settleAmt) {
        this.settleAmt = settleAmt;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public String getInOrOutFlag() {
        return inOrOutFlag;
    }

    public void setInOrOutFlag(String inOrOutFlag) {
        this.inOrOutFlag = inOrOutFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getSettleAcount() {
        return settleAcount;
    }

    public void setSettleAcount(String settleAcount) {
        this.settleAcount = settleAcount;
    }
}
