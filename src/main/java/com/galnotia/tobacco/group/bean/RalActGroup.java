/*
 * Pairs a group's code with its display name; both are plain strings, start null and are stored
 * exactly as the setters receive them.
 */
package com.galnotia.tobacco.group.bean;

/**
 * A group an activity belongs to.
 */
public class RalActGroup {
    private String groupCode;
    private String groupName;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
