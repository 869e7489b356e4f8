/*
 * Screen for resetting a password from a phone number, a verification code and a new password
 * typed twice. Setup runs initData(savedInstanceState), then initUi, which sets the header and
 * then wires listeners, creating timeCount on the way. The getchallenge button validates the phone
 * and calls p.checkAccount, and requestCodeSuccess starts timeCount, so it must only run after
 * initListener. The sure button runs its checks in a fixed order and calls p.forgetPass only if
 * all of them pass.
 */
package cn.com.seltanix.merchant.ui.user

import android.os.Bundle
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityForgetPassBinding
import cn.com.seltanix.merchant.present.user.PresentForgetPass
import cn.com.seltanix.merchant.view.user.ViewForgetPass
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.StringUtils
import com.galnotia.cn.utill.utill.TimeCountUtil
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ForgetPassActivity : BaseActivity<PresentForgetPass, ActivityForgetPassBinding>(), ViewForgetPass {
    override fun newP(): PresentForgetPass {
        return PresentForgetPass(this)
    }

    /**
     * Stays null until initListener builds it, and requestCodeSuccess dereferences it with !!.
     */
    var timeCount: TimeCountUtil? = null

    /**
     * The empty initData() runs first, then initUi builds the screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    private fun initListener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // Bound to the getchallenge button with the arguments 60000 and 1000; it is only started
        // in requestCodeSuccess.
        timeCount = TimeCountUtil(this@ForgetPassActivity, 60000, 1000, viewBinding.getchallenge)
        viewBinding.getchallenge.text = resources.getString(R.string.get_sms)
        viewBinding.pass2.allowEditTextInputSpeChat()
        viewBinding.pass.allowEditTextInputSpeChat()

        // When the first password field loses focus and fails StringParse.checkPass, a dialog is
        // shown and the same text is toasted; the field keeps its value.
        viewBinding.pass.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {

                if (!StringParse.checkPass(viewBinding.pass.text.toString())) {
                    var dialog = CommonAlertDialog(this@ForgetPassActivity)
                    dialog.setMsg("请输入8位及以上包含字母及数字的密码")
                    // setCancelable(false) stops back or outside taps from closing the dialog, so
                    // onSure has to dismiss it.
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
        // When the second field loses focus, a mismatch gives only a toast, and the sure handler
        // checks the match again.
        viewBinding.pass2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                if(viewBinding.pass2.text.toString()!=viewBinding.pass.text.toString()){
                    toast("两次输入的密码不一致")
                }
            }
        }
        // The first failed check decides the toast. For example, a valid phone with an empty code
        // shows the code prompt, and the passwords are never checked.
        viewBinding.sure.setOnClickListener {
            // Emptiness is tested on the raw text, and the number check uses noSpaceText.
            if (StringUtils.isNotEmpty(viewBinding.cell.text.toString()) && Utill.isMobileNO(viewBinding.cell.noSpaceText.toString())) {
                if (StringUtils.isNotEmpty(viewBinding.challenge.text.toString())) {
                    // Both fields must be non-empty and equal before the strength check runs.
                    if (StringUtils.isNotEmpty(viewBinding.pass.text.toString()) && StringUtils.isNotEmpty(viewBinding.pass2.text.toString()) && viewBinding.pass.text.toString() == viewBinding.pass2.text.toString()) {
                        if (StringParse.checkPass(viewBinding.pass.text.toString())){
                            p.forgetPass(viewBinding.cell.noSpaceText, viewBinding.challenge.text.toString(), viewBinding.pass.text.toString())
                        }else{
                            var dialog = CommonAlertDialog(this@ForgetPassActivity)
                            dialog.setMsg("请输入12位及以上包含大小写字母、数字及符号的密码")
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
                } else {
                    toast("请输入验证码")
                }
            } else {
                toast("请输入正确的手机号码")
            }
        }
        viewBinding.getchallenge.setOnClickListener {
            // Applies the same phone rule as the sure button before asking p.checkAccount.
            if (StringUtils.isNotEmpty(viewBinding.cell.text.toString()) && Utill.isMobileNO(viewBinding.cell.noSpaceText.toString())) {
                    p.checkAccount(viewBinding.cell.noSpaceText.toString())
            } else {
                toast("请输入正确的手机号码")
            }
        }
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg("忘记密码")
        viewBinding.headBar.setLeftMsg("返回")
    }

    fun initData() {
    }

    /**
     * initView has to run before initListener so the header labels are set before listeners are
     * attached.
     */
    fun initUi() {
        initView()
        initListener()
    }

    fun requestCodeSuccess() {
        timeCount!!.start()
    }
}
