package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * A function of the group home: code routes the tap, icon is an image URL, jump an optional
 * web address; children hold sub-functions.
 */
public class MemberView {
    private String code;
    private String name;
    private String icon;
    private String jump;
    private List<MemberView> children;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public List<MemberView> getChildren() {
        return children;
    }

    public void setChildren(List<MemberView> children) {
        this.children = children;
    }

}
