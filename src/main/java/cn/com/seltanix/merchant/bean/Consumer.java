/*
 * Carries a single consumer code string, stored and returned unchanged.
 */
package cn.com.seltanix.merchant.bean;

public class Consumer {

    private String consumerCode;

    public String getConsumerCode() {
        return consumerCode;
    }

    public void setConsumerCode(String consumerCode) {
        this.consumerCode = consumerCode;
    }
}
