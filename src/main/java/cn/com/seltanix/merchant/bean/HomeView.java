/*
 * Plain data holder for one grid entry: five text fields, each read and written through a getter
 * and setter pair with no checks, so null or empty values pass through unchanged and callers must
 * handle them.
 */
package cn.com.seltanix.merchant.bean;

/**
 * One service entry of the home, shop-manage, trade-service, mine or manager grids; viewCode picks where a tap goes.
 */
public class HomeView {
    /**
     * Held as text, so matching it against a code needs equals rather than ==.
     */
    private String viewCode;
    private String viewName;
    private String areaCode;
    private String jumpUrl;
    private String icon;

    public String getViewCode() {
        return viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
