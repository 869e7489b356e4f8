/*
 * Holds a member count and a total amount as display strings.
 */
package cn.com.seltanix.merchant.bean;

public class StoreMemberSummary {
    /**
     "num":"9,999",
     "totalAmt":"9,999,999,999.99"
     */

    private String num;
    /**
     * The sample "9,999,999,999.99" has thousands separators, so Double.parseDouble on it throws
     * NumberFormatException.
     */
    private String totalAmt;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
