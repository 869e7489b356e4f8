/*
 * Holds one activity's detail, with the same code, name, time and sort fields as the list row plus
 * content, submitter, groups and pictures. There is a getter and setter for each field and no
 * logic; each field is null or 0 until set.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * One activity with its groups and pictures; memId is the submitter.
 */
public class ActivitiesDetails {
    private String code;
    private String name;
    private String startTime;
    private String endTime;
    private String content;
    private String memId;
    /**
     * Defaults to 0 when never set.
     */
    private int sort;
    /**
     * The getter returns the very list the setter received, so changes made through either
     * reference show in the other; it is null until set.
     */
    private List<RalActGroup> actGroups;
    /**
     * One string per picture address, shared by reference like actGroups.
     */
    private List<String> imgUrl;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<RalActGroup> getActGroups() {
        return actGroups;
    }

    public void setActGroups(List<RalActGroup> actGroups) {
        this.actGroups = actGroups;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

}
