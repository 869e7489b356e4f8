/*
 * Loads the tobacco group data shown by GroupListActivity, either from JSON passed in the launch
 * bundle or from the API. The member is read from helper at construction, and
 * Lennon.requserLogin() is called when there is none. For a network load, the member's roles
 * decide between fetching a list of groups and fetching a single group. Either result is handed to
 * v.updata, and a failure toasts the error message and closes the progress dialog.
 */
package com.galnotia.tobacco.group.present

import android.os.Bundle
import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.Gson
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.GroupListActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup

class GroupListPresent(v: GroupListActivity) : BasePresent<GroupListActivity>(v) {

    /**
     * Set once at construction; stays null when helper has no member, which makes init skip every
     * network load.
     */
    var member: Member? = null

    init {
        member = helper.getMember()
        if (member == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * Example: a bundle whose "group" key holds a TobaccoGroup as JSON is decoded with Gson and
     * shown without any request; a missing key or empty string falls through to the role-based
     * fetch.
     */
    fun init(b: Bundle?) {
        if (b != null && b.containsKey("group") && !TextUtils.isEmpty(b.getString("group"))) {
            var group = Gson().fromJson(b.getString("group"), TobaccoGroup::class.java)
            v.updata(group)
        } else {
            // When the member or its roles are null, nothing is loaded and the view is never
            // updated.
            if (member != null && member!!.member.roles != null) {
                val roles = member!!.member.roles
                val roles1 = Utill.getRoles(roles)
                // A member whose roles include "county_group_leader" gets the multi-group request;
                // any other role set gets only the member's own group.
                if (roles1.contains("town_liaison") || roles1.contains("county_group_leader")) {
                    getGroups()
                } else {
                    getGroup()
                }
            }
        }
    }

    private fun getGroups() {
        v.showProgressDialog("加载中……")
        val memberId = member!!.memberId
        // The subscription is bound to the activity through v.bindToLifecycle(), so results reach
        // v through the subscriber callbacks below.
        api.getGroups(memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<MutableList<TobaccoGroup>>>() {
                    override fun onNext(t: SHttpEntry<MutableList<TobaccoGroup>>?) {
                        v.updata(t!!.sData)
                    }

                    override fun onFail(error: NetError?) {
                        // Toasts only when the error carries a message, but the dialog is closed
                        // either way.
                        error!!.message?.let { v.toast(error.message!!) }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * Same pipeline as getGroups, but it expects a single TobaccoGroup, which goes to the same
     * updata call name.
     */
    private fun getGroup() {
        v.showProgressDialog("加载中……")
        val memberId = member!!.memberId
        api.getGroup(memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<TobaccoGroup>>() {
                    override fun onNext(t: SHttpEntry<TobaccoGroup>?) {
                        v.updata(t!!.sData)
                    }

                    override fun onFail(error: NetError?) {
                        error!!.message?.let { v.toast(error.message!!) }
                        v.closeProgressDialog()
                    }
                })
    }
}
