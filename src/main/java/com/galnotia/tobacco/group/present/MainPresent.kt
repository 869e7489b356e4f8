/*
 * Builds the main screen from the member stored in helper. It splits the member's top-level views
 * into branch nodes (with children) and leaf nodes, then loads the policies list. memberChoose
 * switches the member's role and then calls getMember, which stores the refreshed member and
 * splits its views again. The member property is read once when the presenter is built, while
 * getMember and getMemberRole read helper.member again on each call.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.activity.MainActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.MemberRole
import com.galnotia.tobacco.group.bean.MemberView
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.LawApi

class MainPresent(v: MainActivity) : BasePresent<MainActivity>(v) {

    /**
     * Captured once at construction. After getMember saves a new member, this property still holds
     * the earlier object.
     */
    val member: Member? = helper.member

    init {
        // A null member only triggers the toast and the login request. init then does nothing;
        // memberChoose still requires a non-null member through !!.
        member ?: v.toast("数据异常", object : ToastRunnable() {
            override fun function() {
                Lennon.requserLogin()
            }
        })

    }


    fun init() {
        if (member == null) return
        // If views is null, no menu is pushed, but the policies list still loads.
        if (member!!.views != null) {
            val tree: MutableList<MemberView> = ArrayList()
            val leaf: MutableList<MemberView> = ArrayList()   // 叶子节点，无子节点
            // Only the top level is sorted. For example, A with children [A1] and B with empty
            // children give tree=[A] and leaf=[B]; A1 is never visited.
            for (item in member!!.views) {
                if (item.children == null || item.children.isEmpty()) {
                    leaf.add(item)
                } else {
                    tree.add(item)
                }
            }
            v.upData(tree, leaf)
        }
        // getList's onNext or onFail closes this dialog.
        v.showProgressDialog("加载中……")
        getList()
    }

    private fun getList() {
        val lawApi = LawApi()
        // As in InitPresent, the stream is typed as Any and onNext casts it to the expected entry.
        lawApi.getForcesList(member!!.memberId, "", true)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle<Any>())
                .subscribe(object : ApiSubscriber<Any>() {
                    override fun onNext(o: Any) {
                        onNext(o as SHttpEntry<MutableList<Policies>>)
                    }

                    fun onNext(t: SHttpEntry<MutableList<Policies>>) {
                        if (t.sData != null)
                            v.upData(t.sData)
                        // The dialog closes even when sData is null, and no message is shown in
                        // that case.
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }

                })


    }

    fun memberChoose(model: MemberRole) {
        v.showProgressDialog("加载中……")
        // Uses the member captured at construction, and throws if it is null.
        api.memberChoose(member!!.memberId, model.code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Member>>() {
                    override fun onNext(t: SHttpEntry<Member>) {
                        if (t.sData != null) {
                            // getMember closes the dialog opened above. saveRole runs as soon as
                            // that request is subscribed, before the reload finishes.
                            getMember()
                            helper.saveRole(model)
                        } else {
                            v.closeProgressDialog()
                            v.toast("数据异常")
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }


    fun getMemberRole() {
        v.showProgressDialog("正在获取角色列表")
        // Reads helper.member at call time and throws if no member is stored.
        api.getMemberRole(helper.member!!.memberId)
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<SHttpEntry<Member>>() {
                    override fun onNext(t: SHttpEntry<Member>) {
                        if (t.sData != null) {
                            v.upData(t.sData)
                        }
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }


    fun getMember() {
        api.getMember(helper.member!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Member>>() {
                    override fun onNext(t: SHttpEntry<Member>) {
                        if (t.sData == null) {
                            v.closeProgressDialog()
                            v.toast("数据异常")
                            return
                        }
                        // Saved before the views check, so a member without views still replaces
                        // the stored one.
                        helper.saveMember(t.sData)
                        if (t.sData.views == null || t.sData.views.isEmpty()) {
                            // With empty views, the menu already shown is left unchanged; the
                            // dialog still closes below.
                            v.toast("数据异常")
                        } else {
                            t.sData.views?.let {
                                val tree: MutableList<MemberView> = ArrayList()
                                val leaf: MutableList<MemberView> = ArrayList()   // 叶子节点，无子节点
                                for (item in it) {
                                    if (item.children == null || item.children.isEmpty()) { // 这部分用于区分树枝节点与叶子节点
                                        leaf.add(item)
                                    } else {
                                        tree.add(item)
                                    }
                                }
                                v.upData(tree, leaf)
                            }
                        }
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }

}
