/*
 * Decides which list tabs the activity screen shows and hands the titles and page fragments to the
 * view. The member is read once at construction. init then branches on the type argument and on
 * the user's role. That role comes from the selected role when the helper has one, otherwise from
 * the member's full role list. Titles and fragments are added in matching pairs, so entry i of
 * each list belongs together.
 */
package com.galnotia.tobacco.group.present

import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.ActivityInitiativeActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.fragment.ActivityFragment
import com.galnotia.tobacco.group.fragment.CheckActivityFragment
import com.galnotia.tobacco.group.fragment.MineActivityFragment

class ActivityInitiativePresent(v: ActivityInitiativeActivity) : BasePresent<ActivityInitiativeActivity>(v) {
    /**
     * Null when no one is logged in; init checks it first and returns without touching the view.
     */
    var member: Member? = null

    init {
        member = helper.member
        // Login is only requested here and construction carries on, so init does nothing while the
        // member is null.
        if (member == null) {
            Lennon.requserLogin()
        }
    }


    /**
     * Builds the tab titles and pages from the selected role, or from the member's roles when none is selected.
     */
    fun init(type: String) {
        if (member == null) return
        val list = ArrayList<StringBean>()
        val fragments = ArrayList<BaseFragment<*, *>>()
        // Type "0" is the activity view, with up to three tabs; any other type gives the record
        // view, whose first tab is always the record list.
        if ("0" == type) {
            if (helper.role == null) {
                val role = Utill.getRoles(member!!.member.roles)
                // Checks run top to bottom, so a member holding both a liaison role and a deputy
                // role gets the three-tab layout from this first branch.
                if (role.contains("town_liaison") || role.contains("county_group_leader")) {
                    list.add(StringBean { "活动管理" })
                    fragments.add(CheckActivityFragment())
                    list.add(StringBean { "活动信息" })
                    fragments.add(ActivityFragment(type))
                    list.add(StringBean { "我的活动" })
                    fragments.add(MineActivityFragment(type))
                } else if (role.contains("deputy") || role.contains("leader")) {
                    list.add(StringBean { "活动信息" })
                    fragments.add(ActivityFragment(type))
                    list.add(StringBean { "我的活动" })
                    fragments.add(MineActivityFragment(type))
                } else {
                    list.add(StringBean { "活动信息" })
                    fragments.add(ActivityFragment(type))
                }
            } else {
                val role = helper.role!!
                // With a selected role only its code matters: any code other than "common" earns
                // the personal tab, and the two manager codes also put the management tab first;
                // for example, code "deputy" yields information then mine.
                if (role.code != "common") {
                    if (role.code == "town_liaison" || role.code == "county_group_leader") {
                        list.add(StringBean { "活动管理" })
                        fragments.add(CheckActivityFragment())
                    }
                    list.add(StringBean { "活动信息" })
                    fragments.add(ActivityFragment(type))
                    list.add(StringBean { "我的活动" })
                    fragments.add(MineActivityFragment(type))
                } else {
                    list.add(StringBean { "活动信息" })
                    fragments.add(ActivityFragment(type))
                }
            }
            v.upView(list, fragments)
        } else {
            list.add(StringBean { "记录列表" })
            fragments.add(ActivityFragment(type))
            // Passed to the view to report whether the personal records tab was added.
            var add = false
            if (helper.role == null) {
                val role = Utill.getRoles(member!!.member.roles)
                // Unlike type "0", all four role names are treated alike here, because the record
                // view has no management tab.
                if (role.contains("town_liaison") || role.contains("county_group_leader") || role.contains("deputy") || role.contains("leader")) {
                    list.add(StringBean { "我的记录" })
                    fragments.add(MineActivityFragment(type))
                    add = true
                }
            } else {
                val role = helper.role!!
                if (role.code != "common") {
                    list.add(StringBean { "我的记录" })
                    fragments.add(MineActivityFragment(type))
                    add = true
                }
            }
            v.upView(list, fragments, add)
        }
    }
}
