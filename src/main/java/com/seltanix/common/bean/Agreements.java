package com.seltanix.common.bean;

/**
 * An agreement page: its name, the dialog title and the link that shows it.
 */
public class Agreements implements IAgreement {

    private String name;
    private String title;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The agreement is opened from its link.
     */
    @Override
    public String getAgreement() {
        return linkUrl;
    }

}
