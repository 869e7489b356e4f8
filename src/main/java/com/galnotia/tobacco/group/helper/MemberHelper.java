/*
 * Keeps the current member and their role in static fields, backed by an ACache store. Each is
 * saved as Gson JSON under its own key. Reads load the field from the cache on first use, saves
 * write both the field and the cache, and clean clears both.
 */
package com.galnotia.tobacco.group.helper;

import com.google.gson.Gson;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.bean.Member;
import com.galnotia.tobacco.group.bean.MemberRole;

public class MemberHelper {
    private static Member member;
    private static MemberRole role;

    private static MemberHelper helper;

    /**
     * Creates the single instance lazily. The member and role are static fields, so their values
     * are shared by any instance.
     */
    public static MemberHelper getInstance() {
        if (helper == null)
            helper = new MemberHelper();
        return helper;
    }

    public void saveMember(Member member) {
        MemberHelper.member = member;
        ACache.getInstance(BaseApplication.Companion.context()).put("tobacco-group-member", new Gson().toJson(member));
    }

    public Member getMember() {
        if (member == null) {
            // If the stored JSON decodes to null, the field stays null and the next call reads the
            // cache again.
            member = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("tobacco-group-member"), Member.class);
        }
        return member;
    }

    public void clean() {
        member = null;
        role = null;
        ACache.getInstance(BaseApplication.Companion.context()).remove("tobacco-group-member");
        ACache.getInstance(BaseApplication.Companion.context()).remove("tobacco-group-role");
    }

    private MemberHelper() {
    }

    public MemberRole getRole() {
        if (role == null) {
            role = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("tobacco-group-role"), MemberRole.class);
        }
        return role;
    }

    public void saveRole(MemberRole r) {
        role = r;
        ACache.getInstance(BaseApplication.Companion.context()).put("tobacco-group-role", new Gson().toJson(role));
    }
}
