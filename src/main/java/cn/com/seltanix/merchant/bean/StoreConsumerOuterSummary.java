/*
 * Four text fields with plain accessors and no checks. totalMoney is text, so adding two members'
 * totals "1200" and "300" to 1500 needs parsing first; joining the strings would give "1200300".
 */
package cn.com.seltanix.merchant.bean;

/**
 * A member's outside spending: name, phone, since when, total in fen.
 */
public class StoreConsumerOuterSummary {
    private String realName;
    private String cell;
    private String createTime;
    private String totalMoney;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
