/*
 * Shows one group member's details, passed in as MemberDetail JSON under the "member" extra.
 * initData parses the extra into member. If the extra is missing or member stays null, a "非法操作"
 * toast is shown and its callback finishes the activity. initUi fills the fields only when member
 * is set and turns the underlined phone number into a call prompt.
 */
package com.galnotia.tobacco.group.activity

import android.graphics.Paint
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.MemberDetail
import com.galnotia.tobacco.group.databinding.ActivityGroupMemberDetailBinding
import com.galnotia.tobacco.group.present.MemberDetailPresent

class MemberDetailActivity:BaseActivity<MemberDetailPresent,ActivityGroupMemberDetailBinding>() {
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): MemberDetailPresent = MemberDetailPresent(this)

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("member")) {
            val memberJson = bundle.getString("member", "")
            try {
                // A parse exception is printed and swallowed, which leaves member null so the null
                // check below handles it.
                member = Gson().fromJson(memberJson, object : TypeToken<MemberDetail>() {

                }.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This toast also covers JSON that parses to null.
            if (member == null) {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            }
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    /**
     * member stays null until initData parses it. initUi still runs in the failure case but skips
     * every field.
     */
    var member: MemberDetail? = null//组员信息
    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("资料详情")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        if (member != null) {
            viewBinding.groupMemberName.text = member!!.realName
            viewBinding.groupMemberCell.text = member!!.cell
            // Assigning flags replaces all existing paint flags, so only the underline flag
            // remains.
            viewBinding.groupMemberCell.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // "deputy" maps to 副组长 and "leader" maps to 组长. Any other value, including null, shows
            // 组员.
            viewBinding.groupMemberRole.text = if ("deputy" == member!!.groupRole) "副组长" else if ("leader" == member!!.groupRole) "组长" else "组员"
            viewBinding.groupMemberAddress.text = member!!.address
            // The lambda reads member again when tapped. It is only set up inside the non-null
            // branch.
            viewBinding.groupMemberCell.setOnClickListener {
                Utill.showTel(this, member!!.cell, "直接联系${member!!.realName}")
            }
        }
    }
}
