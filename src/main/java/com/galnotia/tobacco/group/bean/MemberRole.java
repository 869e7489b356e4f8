package com.galnotia.tobacco.group.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A role of a group member: code is one of common, leader, deputy, town_liaison,
 * county_group_leader; name is its display text.
 */
public class MemberRole implements StringBean {
    private String code;
    private String name;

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

    @Override
    public String getItemString() {
        return name;
    }

}
