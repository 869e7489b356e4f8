/*
 * Password change screen. initUi sets the header texts, then wires listeners. Focus-loss checks on
 * the new password and its confirmation give early warnings. The confirm button repeats the checks
 * in order and calls the presenter's changePass with old and new password only when every check
 * passes.
 */
package cn.com.seltanix.merchant.ui.manager

import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityTobaccoManagerChangePassBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManagerChangePass
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.StringUtils
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TobaccoManagerChangePassActivity : BaseActivity<PresentTobaccoManagerChangePass, ActivityTobaccoManagerChangePassBinding>() {
    override fun newP(): PresentTobaccoManagerChangePass = PresentTobaccoManagerChangePass(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData(){

    }

    fun initUi(){
        initView()
        initListener()
    }

    private fun initListener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        viewBinding.pass.allowEditTextInputSpeChat()
        viewBinding.oldPass.allowEditTextInputSpeChat()
        viewBinding.pass2.allowEditTextInputSpeChat()

        // Captured so the dialogs built inside the listeners get the Activity rather than the
        // listener object.
        val activity = this
        viewBinding.pass.setOnFocusChangeListener { view, b ->
            if (!b) {
                if (!StringParse.checkPass(viewBinding.pass.text.toString())) {
                    var dialog = CommonAlertDialog(activity)
                    dialog.setMsg("请输入8位及以上包含字母及数字的密码")
                    // Cancelling is turned off, so only the sure button closes the dialog.
                    dialog.setCancelable(false)
                    dialog.disableCancle()
                    dialog.setDialogListener(object : OnAlertDialogListener() {
                        override fun onSure() {
                            super.onSure()
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                    toast("请输入8位及以上包含字母及数字的密码")
                }
            }
        }

        viewBinding.pass2.setOnFocusChangeListener { view, b ->
            if (!b) {
                // Compares with pass as it is at that moment; later edits to pass are caught only
                // by the confirm button.
                if (viewBinding.pass2.text.toString() != viewBinding.pass.text.toString()) {
                    toast("两次输入的密码不一致")
                }
            }
        }

        viewBinding.sure.setOnClickListener {
            // Checks run in order and each failure stops with a toast: empty old password, then
            // one shorter than 6 characters (5 fails, 6 passes).
            if (TextUtils.isEmpty(viewBinding.oldPass.text.toString())) {
                toast("请输入旧密码")
                return@setOnClickListener
            }
            if (viewBinding.oldPass.text.toString().length < 6) {
                toast("请输入6位及以上的旧密码")
                return@setOnClickListener
            }
            // Both new fields must be non-empty and equal; two empty fields fall to the else
            // branch.
            if (StringUtils.isNotEmpty(viewBinding.pass.text.toString()) && StringUtils.isNotEmpty(viewBinding.pass2.text.toString()) && viewBinding.pass.text.toString() == viewBinding.pass2.text.toString()) {
                // Only here is changePass called; a rejected password gets the same blocking
                // dialog as the focus check.
                if (StringParse.checkPass(viewBinding.pass.text.toString())) {
                    p.changePass(viewBinding.oldPass.text.toString(), viewBinding.pass.text.toString())
                } else {
                    var dialog = CommonAlertDialog(activity)
                    dialog.setMsg("请输入8位及以上包含字母及数字的密码")
                    dialog.setCancelable(false)
                    dialog.disableCancle()
                    dialog.setDialogListener(object : OnAlertDialogListener() {
                        override fun onSure() {
                            super.onSure()
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                    toast("请输入12位及以上包含大小写字母、数字及符号的密码")
                }
            } else {
                toast("请输入一致的密码")
            }

        }
    }

    private fun initView() {
        // Header texts come from string resources.
        viewBinding.headBar.setMidMsg(resources.getString(R.string.change_pass))
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
    }

}
