/*
 * Four text fields with plain accessors. num and amount are both text, so an average per order,
 * for example amount "3000" over num "4" giving 750 fen, needs both parsed, and num "0" would
 * divide by zero.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A member's orders at the store: name, phone, number of orders, amount in fen.
 */
public class StoreMemberOrder {
    private String consumerName;
    private String consumerCell;
    private String num;
    private String amount;

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerCell() {
        return consumerCell;
    }

    public void setConsumerCell(String consumerCell) {
        this.consumerCell = consumerCell;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
