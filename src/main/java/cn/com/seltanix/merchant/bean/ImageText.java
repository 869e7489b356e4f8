/*
 * Two text fields with plain accessors; neither is checked, so either may be null when a caller
 * reads it.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A picture (icon address) with its label.
 */
public class ImageText {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
