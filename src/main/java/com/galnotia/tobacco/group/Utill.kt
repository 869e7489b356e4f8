/*
 * Sends a tapped feature entry to its screen and turns a role list into one string. `entry` first
 * needs a logged-in member. If there is none, it calls `Lennon.requserLogin()` and stops.
 * Otherwise it matches `memberView.code` against a fixed set of codes, and each match launches a
 * screen and returns. An unmatched code falls through to the `jump` field: a link containing
 * "http" opens in `WebActivity` with the member id appended, and anything else shows an "in
 * development" toast.
 */
package com.galnotia.tobacco.group

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import cn.droidlover.xdroidmvp.router.Router
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.activity.ActivityInitiativeActivity
import com.galnotia.tobacco.group.activity.AgreementListActivity
import com.galnotia.tobacco.group.activity.GroupListActivity
import com.galnotia.tobacco.group.activity.HelpListActivity
import com.galnotia.tobacco.group.activity.MarketingCampaignActivity
import com.galnotia.tobacco.group.activity.PoliciesActivity
import com.galnotia.tobacco.group.activity.ViolationReportActivity
import com.galnotia.tobacco.group.bean.MemberRole
import com.galnotia.tobacco.group.bean.MemberView
import com.galnotia.tobacco.group.helper.MemberHelper

object Utill {

    fun entry(memberView: MemberView, context: Activity) {
        //进入功能入口需要处理的地方
        val member = MemberHelper.getInstance().member
        // The login check runs before any code matching, so no entry opens without a member, not
        // even help.
        if (null == member) {
            Lennon.requserLogin()
            return
        }
        when (memberView.code) {
            "active-record" -> {//活动记录
                // Three codes share `ActivityInitiativeActivity` and differ only by the "type"
                // extra: "0" starts an activity, "1" lists activity records and "2" lists review
                // records.
                Router.newIntent(context).to(ActivityInitiativeActivity::class.java)
                    .putString("type", "1").launch()
                return
            }
            "check-record" -> {//审核记录
                Router.newIntent(context).to(ActivityInitiativeActivity::class.java)
                    .putString("type", "2").launch()
                return
            }
            "activity-initiative" -> {//活动发起
                Router.newIntent(context).to(ActivityInitiativeActivity::class.java)
                    .putString("type", "0").launch()
                return
            }
            "marketing-campaign" -> {//营销活动
                Router.newIntent(context).to(MarketingCampaignActivity::class.java).launch()
                return
            }
            "agreements" -> {//协议
                Router.newIntent(context).to(AgreementListActivity::class.java).launch()
                return
            }
            "policy" -> {//政策通知
                Router.newIntent(context).to(PoliciesActivity::class.java).launch()
                return
            }
            "groups-manager" -> {//小组管理
                Router.newIntent(context).to(GroupListActivity :: class.java).launch()
                return
            }
            "help" -> {//帮助
                Router.newIntent(context).to(HelpListActivity :: class.java).launch()
                return
            }
            "violation-report" -> {//录音举报
                val strings = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                )
                // This entry is the only one launched through `PermissionsUtil` rather than
                // `Router`, and it passes the audio-recording permission along with the target
                // screen.
                PermissionsUtil.enterActivityWithPermissions(
                    context,
                    ViolationReportActivity::class.java, null, false, strings
                )
                return
            }
        }
        if (!TextUtils.isEmpty(memberView.jump)) {
            if (memberView.jump.contains("http")) {
                WebActivity.into(
                    context,
                    if (memberView.jump.contains("?")) {
                        memberView.jump + "&memberId=" + member.memberId
                    } else {
                        memberView.jump + "?memberId=" + member.memberId
                    }
                )
                return
            }
        }

        // This is reached for an unknown code whose `jump` is empty or contains no "http".
        Toast.makeText(context, "功能开发中……", Toast.LENGTH_SHORT).show()
    }

    /**
     * A comma follows every code, including the last. Codes A and B give "A,B,", and an empty list
     * gives "".
     */
    fun getRoles(roles : List<MemberRole>) : String {
        var result = ""
        roles.forEach {
            result += "${it.code},"
        }
        return result
    }

}
