/*
 * Four text fields with plain accessors and no checks. money is text in fen, so "2500" reads as
 * 25.00 only after parsing and dividing by 100; outTradeNo is stored as given, leading zeros
 * included, since it is text.
 */
package cn.com.seltanix.merchant.bean;

/**
 * An order a member placed outside the store: phone, time, amount in fen, trade number.
 */
public class StoreConsumerOrderInfo {
    private String cell;
    private String createTime;
    private String money;
    private String outTradeNo;

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
