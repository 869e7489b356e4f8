/*
 * Holds a transaction count and an actual amount as received strings.
 */
package cn.com.seltanix.merchant.bean;

public class Transrecord {
    /**
     * actualAmt : 53,478.98
     * transNum : 4653
     */

    private String actualAmt;
    private String transNum;

    /**
     * The sample "53,478.98" carries a thousands comma, so Double.parseDouble on this value throws
     * NumberFormatException.
     */
    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
}
