package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * A titled section of group members (leaders or members) of the group screen.
 */
public class TobaccoGroups {
    private String name;
    private List<MemberDetail> members;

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

}
