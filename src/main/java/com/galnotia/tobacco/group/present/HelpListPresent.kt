/*
 * Builds the tab titles and their fragments for HelpListActivity and hands both to v.upView. The
 * two lists are parallel, so the title at index i belongs to the fragment at index i. A management
 * tab is put first only for privileged members, and the two remaining tabs are always added after
 * it.
 */
package com.galnotia.tobacco.group.present

import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.HelpListActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.fragment.CheckHelpFragment
import com.galnotia.tobacco.group.fragment.HelpFragment
import com.galnotia.tobacco.group.fragment.MineHelpFragment

import com.galnotia.cn.utill.base.BaseFragment

class HelpListPresent(v: HelpListActivity) : BasePresent<HelpListActivity>(v) {

    var member: Member? = null

    init {
        member = helper.getMember()

        if (member == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * Returns without calling upView when there is no member; the init block has already called
     * requserLogin in that case.
     */
    fun init() {
        if (member == null) return
        val strs = ArrayList<StringBean>()
        val fragments = ArrayList<BaseFragment<*, *>>()
        // With no role from helper, privilege comes from the member's own roles, and any of the
        // four codes adds the management tab. With a role, any code other than "common" adds it.
        // For example, role code "common" yields just two tabs.
        if (helper.getRole() == null) {
            if (Utill.getRoles(member!!.member.roles).contains("town_liaison")
                    || Utill.getRoles(member!!.member.roles).contains("county_group_leader")
                    || Utill.getRoles(member!!.member.roles).contains("deputy")
                    || Utill.getRoles(member!!.member.roles).contains("leader")) {
                strs.add(StringBean { "求助管理" })
                fragments.add(CheckHelpFragment())
            }
        } else if ("common" != helper.getRole()!!.code) {
            strs.add(StringBean { "求助管理" })
            fragments.add(CheckHelpFragment())
        }
        strs.add(StringBean { "求助信息" })
        fragments.add(HelpFragment())
        strs.add(StringBean { "我的求助" })
        fragments.add(MineHelpFragment())
        v.upView(strs, fragments)
    }
}
