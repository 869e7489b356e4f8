package com.seltanix.common.bean;

import java.util.List;

/**
 * A screening (filter) option. style tells how it is chosen ("url", "single", "close", "time");
 * child holds the options under it.
 */
public class Screening {

    private String key;
    private String value;
    private String style;
    private List<Screening> child;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<Screening> getChild() {
        return child;
    }

    public void setChild(List<Screening> child) {
        this.child = child;
    }

}
