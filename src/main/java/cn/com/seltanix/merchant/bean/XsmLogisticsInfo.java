package cn.com.seltanix.merchant.bean;

/**
 * Delivery state of one ordered item ("00" not delivered, "01" delivered, "02" unloaded with a fault, "03" collected for the shop).
 */
public class XsmLogisticsInfo {
    private String itemName;
    private String distStatus;
    private String distDate;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDistStatus() {
        return distStatus;
    }

    public void setDistStatus(String distStatus) {
        this.distStatus = distStatus;
    }

    public String getDistDate() {
        return distDate;
    }

    public void setDistDate(String distDate) {
        this.distDate = distDate;
    }
}
