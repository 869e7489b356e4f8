/*
 * Holds one activity entry as three independent string properties. Each getter returns what its
 * setter last stored, or null before any set.
 */
package cn.com.seltanix.merchant.bean;

/**
 * An activity shown on the activity tab: text, picture and link.
 */
public class Activity {
    private String text;
    private String imgUrl;
    /**
     * Kept exactly as given; nothing here checks its form.
     */
    private String jumpChainUrl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpChainUrl() {
        return jumpChainUrl;
    }

    public void setJumpChainUrl(String jumpChainUrl) {
        this.jumpChainUrl = jumpChainUrl;
    }
}
