/*
 * Holds a group's code, name and member list as plain fields; getItemString supplies the name as
 * the group's StringBean text.
 */
package com.galnotia.tobacco.group.bean;

import com.galnotia.cn.utill.bean.StringBean;
import java.util.List;

/**
 * A self-discipline group with its members.
 */
public class TobaccoGroup implements StringBean {
    private String code;
    private String name;
    private List<MemberDetail> members;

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

    public List<MemberDetail> getMembers() {
        return members;
    }

    public void setMembers(List<MemberDetail> members) {
        this.members = members;
    }

    /**
     * Returns the name field directly, so a group with no name yields null.
     */
    @Override
    public String getItemString() {
        return name;
    }

}
