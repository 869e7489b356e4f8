/*
 * Plain data holder for one article entry, filled through setters. Every field is a String with no
 * checks or defaults, so any of them may be null until set, and the class parses nothing.
 */
package cn.com.seltanix.merchant.trade.management.bean;

/**
 * An industry article or notice: title, kind, release time, and whether it must be read ("1").
 */
public class TradeMessage {
    /**
     * The class defines no equals or hashCode, so two instances with the same code are still
     * distinct objects.
     */
    private String articleCode;
    private String title;
    private String typeName;
    /**
     * Kept as the raw string given; no date parsing or format check happens here.
     */
    private String releaseTime;
    private String isForce;

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
}
