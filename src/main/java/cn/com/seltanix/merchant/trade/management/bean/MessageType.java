package cn.com.seltanix.merchant.trade.management.bean;

/**
 * A kind of industry article: its code and name.
 */
public class MessageType {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
