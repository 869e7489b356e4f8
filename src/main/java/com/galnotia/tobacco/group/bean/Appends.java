package com.galnotia.tobacco.group.bean;

import com.seltanix.common.bean.ImageBean;

/**
 * An attachment of a request for help or a report: type "img" or "mp3", appendUrl its address.
 */
public class Appends implements ImageBean {
    private String type;
    private String appendUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppendUrl() {
        return appendUrl;
    }

    public void setAppendUrl(String appendUrl) {
        this.appendUrl = appendUrl;
    }

    @Override
    public String getImageUrl() {
        return appendUrl;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

}
