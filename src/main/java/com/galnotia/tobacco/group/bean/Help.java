/*
 * Holds one request for help, with a getter and setter for each field and no logic. Status and
 * time are kept as strings, so reading them is left to callers. Fields are null or false until
 * set.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * A request for help. status: "-1" rejected, "00" passed, "01"/"02" waiting; createTime is a
 * timestamp; visibility tells how far it is published ("county" ...).
 */
public class Help {
    private String code;
    private String title;
    private String content;
    private String submitName;
    /**
     * Kept as a string, so codes with leading zeros such as "00" keep them and differ from "0".
     */
    private String status;
    /**
     * A string even though it holds a timestamp, so callers must parse it themselves.
     */
    private String createTime;
    /**
     * False until set; setTop writes this field.
     */
    private boolean isTop;
    private String visibility;
    private String visibilityName;
    /**
     * Each attachment reports its appendUrl as its image URL and 0 as its image resource whatever
     * its type. The list is handed out by reference and is null until set.
     */
    private List<Appends> appends;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setSubmitName(String submitName) {
        this.submitName = submitName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getVisibilityName() {
        return visibilityName;
    }

    public void setVisibilityName(String visibilityName) {
        this.visibilityName = visibilityName;
    }

    public List<Appends> getAppends() {
        return appends;
    }

    public void setAppends(List<Appends> appends) {
        this.appends = appends;
    }

}
