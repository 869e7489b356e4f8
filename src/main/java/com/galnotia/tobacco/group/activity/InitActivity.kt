/*
 * Gate screen that needs a "memebrId" extra. If the extra is missing, it shows a toast and then
 * finishes, and initUi is skipped because memebrId stays uninitialized. Otherwise p's init runs
 * with the id, and the result comes back through upData. With no agreements it goes straight to
 * p's getMember. With agreements it shows AgreementsDialog: agreeing calls p's agreement, and
 * refusing shows a toast and finishes.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle
import com.seltanix.common.bean.Agreements
import com.seltanix.common.dialog.AgreementsDialog
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.databinding.ActivityInitBinding
import com.galnotia.tobacco.group.present.InitPresent

//自律互助小组成员加入使用介绍页面
class InitActivity : BaseActivity<InitPresent, ActivityInitBinding>() {

    lateinit var memebrId: String

    override fun newP(): InitPresent {
        return InitPresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Skips loading when initData found no id, leaving the toast to finish the activity.
        if (::memebrId.isInitialized) initUi()
    }

    fun initData() {
        val b = intent.extras
        if (b != null && b.containsKey("memebrId")) {
            // If the key exists but holds null, getString returns the "" default, and initUi still
            // runs with an empty id.
            memebrId = b.getString("memebrId", "")
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }

    }


    fun initUi() {
        p.init(memebrId)

    }

    fun upData(memebrId: String, sData: List<Agreements>?) {
        // A null or empty list skips the dialog entirely.
        if (sData.isNullOrEmpty()) {
            p.getMember(memebrId)
        } else {
            val dialog = AgreementsDialog(this)
                .setAgreement(sData)
            dialog.setContent("亲爱的小组成员，请您查看并确认同意以下协议，才能使用自律互助小组功能。")
                .setSureText("同意")
                .setCancleText("不同意")
                .setListener(object : AgreementsDialog.Listener {

                    override fun onSure() {
                        dialog.dismiss()
                        p.agreement(memebrId, sData)
                    }

                    override fun onCancle() {
                        dialog.dismiss()
                        toast("未同意协议，无法使用", object : ToastRunnable() {
                            override fun function() {
                                finish()
                            }

                        })
                    }

                    // Left empty, so not checking every box triggers no extra handling here.
                    override fun isNotAllCheck() {
                    }

                })
            dialog.show()
        }
    }
}
