/*
 * Plain holder for a member record: an id, its MemberDetail and a list of MemberView, with bare
 * getters and setters, so any field stays null until set.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

public class Member {

    private String memberId;
    private MemberDetail member;
    private List<MemberView> views;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public MemberDetail getMember() {
        return member;
    }

    public void setMember(MemberDetail member) {
        this.member = member;
    }

    public List<MemberView> getViews() {
        return views;
    }

    public void setViews(List<MemberView> views) {
        this.views = views;
    }
}
