/*
 * Holds one member's record as plain fields behind getters and setters; nothing is checked or
 * converted, so each field stays null until it is set.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * A group member: name, phone, address, the role inside the group (leader, deputy or
 * other) and the member's roles.
 */
public class MemberDetail {
    private String memberId;
    private String realName;
    private String cell;
    private String address;
    private String groupRole;
    /**
     * This list is separate from groupRole, and each MemberRole shows its name through
     * getItemString.
     */
    private List<MemberRole> roles;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this member;
     * it is null until setRoles is called.
     */
    public List<MemberRole> getRoles() {
        return roles;
    }

    public void setRoles(List<MemberRole> roles) {
        this.roles = roles;
    }

}
