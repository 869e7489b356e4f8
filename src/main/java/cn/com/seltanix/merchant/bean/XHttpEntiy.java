/*
 * Generic response envelope holding a result code, a message and a payload of caller-chosen type
 * E.
 */
package cn.com.seltanix.merchant.bean;

public class XHttpEntiy<E> {
    /**
     * CODE : 0000
     * DATASET : null
     * MSG : 成功
     */

    private String CODE;
    /**
     * Field names match the uppercase keys in the sample above; DATASET is null there.
     */
    private E DATASET;
    private String MSG;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public E getDATASET() {
        return DATASET;
    }

    public void setDATASET(E DATASET) {
        this.DATASET = DATASET;
    }
}
