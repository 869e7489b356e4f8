package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * One extra field a shop or card form asks for: its key and label (desc), kind (input, time, select, img), whether it is required, and the value given.
 */
public class KeyQuery {
    private String key;
    private String desc;
    private String type;
    private Boolean isForce;
    private String value;
    private List<String> options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(Boolean isForce) {
        this.isForce = isForce;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
