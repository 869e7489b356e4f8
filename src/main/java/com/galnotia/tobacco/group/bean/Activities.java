/*
 * Holds the fields of one activity list row, with a getter and setter for each and no logic of its
 * own. Start time, end time and status are all kept as strings as given, and every field is null,
 * 0 or false until it is set.
 */
package com.galnotia.tobacco.group.bean;

/**
 * A row of an activity list; sort is the pin level (0 none, 1-3), isTop marks a pinned row.
 */
public class Activities {
    private String code;
    private String name;
    private String startTime;
    private String endTime;
    private String status;
    private String statusName;
    /**
     * An int, so a row that is never given a pin level reads 0, the no-pin value.
     */
    private int sort;
    /**
     * False until set; the accessors are named isTop and setTop.
     */
    private boolean isTop;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * The setter name drops the "is", but it writes the isTop field.
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

}
