/*
 * Registration screen that checks the name, phone, password and verification-code fields and then
 * hands them to PresentRegist. The presenter reports back through registSuccess and
 * requestCodeSuccess. The base class calls initData(savedInstanceState), which runs setup and then
 * initUi. initUi creates the countdown that requestCodeSuccess starts and attaches every listener.
 * A code request goes from the get-code button through p.getCode, and submitting the form goes
 * through p.getNoceStr.
 */
package cn.com.seltanix.merchant.ui.user

import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.databinding.ActivityRegistBinding
import cn.com.seltanix.merchant.present.user.PresentRegist
import cn.com.seltanix.merchant.view.user.ViewRegist

import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.TimeCountUtil
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class RegistActivity : BaseActivity<PresentRegist, ActivityRegistBinding>(), ViewRegist{
    /**
     * Created only in initUi. Until then it is null, so the safe call in requestCodeSuccess does
     * nothing if the presenter answers first.
     */
    var timeCount: TimeCountUtil? =null
    /**
     * Called by the presenter after registration succeeds. The activity finishes inside the
     * toast's runnable, not right away.
     */
    override fun registSuccess() {
        toast("注册成功",object : ToastRunnable() {
            override fun function(){
                finish()
            }
        })
    }

    /**
     * Called by the presenter after a code is requested. It starts the countdown tied to the
     * get-code button.
     */
    override fun requestCodeSuccess() {
        timeCount?.start()
    }

    /**
     * Runs the no-argument initData before initUi, so anything added there is ready before the
     * listeners are attached.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }
    /**
     * The presenter gets this activity as its view, which is how both success callbacks reach it.
     */
    override fun newP(): PresentRegist = PresentRegist(this)

    fun initData(){

    }

    fun initUi(){
        val activity = this
        viewBinding.headBar.setMidMsg("注册")
        viewBinding.headBar.setLeftMsg("返回")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // Built before the click listener so requestCodeSuccess always has a counter to start. It
        // is given 60000, 1000 and the get-code button.
        timeCount = TimeCountUtil(this,60000,1000,viewBinding.getchallenge)
        viewBinding.getchallenge.setOnClickListener {
            // Checks emptiness first and then format via Utill.isMobileNO. Only a number that
            // passes both is sent to the presenter.
            if (TextUtils.isEmpty(viewBinding.cell.getNoSpaceText())) {
                toast("请输入手机号")
            } else if (!Utill.isMobileNO(viewBinding.cell.getNoSpaceText())) {
                toast("请输入正确的手机号")
            } else {
                p.getCode(viewBinding.cell.getNoSpaceText())
            }
        }
        viewBinding.passWord.allowEditTextInputSpeChat()
        viewBinding.passWord2.allowEditTextInputSpeChat()
        // When the password field loses focus, checkPass is run and a failure shows both a dialog
        // and a toast. It only warns and leaves the text as it is.
        viewBinding.passWord.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                if (!StringParse.checkPass(viewBinding.passWord.text.toString())){
                    val dialog = CommonAlertDialog(activity)
                    dialog.setMsg("请输入12位及以上包含大小写字母、数字及符号的密码")
                    // The dialog is made non-cancelable, so it closes through onSure, which
                    // dismisses it.
                    dialog.setCancelable(false)
                    dialog.disableCancle()
                    dialog.setDialogListener(object : OnAlertDialogListener(){
                        override fun onSure(){
                            super.onSure()
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                    toast("请输入12位及以上包含大小写字母、数字及符号的密码")
                }
            }
        }
        // When the confirm field loses focus, it is compared with the first password. A mismatch
        // only shows a toast.
        viewBinding.passWord2.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                if (viewBinding.passWord.text.toString() != viewBinding.passWord2.text.toString()){
                    toast("两次输入的密码不一致")
                }
            }
        }
        // The when checks rules in a fixed order and stops at the first one that fails, showing
        // one message. For example, an empty name together with a bad phone reports only the name.
        // Matching is tested before strength, so mismatched passwords never reach checkPass.
        viewBinding.sure.setOnClickListener {
            when {
                TextUtils.isEmpty(viewBinding.registName.text.toString()) -> toast("请输入姓名")
                TextUtils.isEmpty(viewBinding.cell.getNoSpaceText()) -> toast("请输入手机号")
                !Utill.isMobileNO(viewBinding.cell.getNoSpaceText()) -> toast("请输入正确的手机号")
                TextUtils.isEmpty(viewBinding.passWord.text.toString()) -> toast("请输入密码")
                viewBinding.passWord.text.toString() != viewBinding.passWord2.text.toString() -> toast("两次输入的密码不一致")
                // A strength failure shows a toast and also a dialog the user must confirm.
                !StringParse.checkPass(viewBinding.passWord.text.toString()) -> {
                    toast("请输入8位及以上包含字母及数字的密码")
                    val dialog = CommonAlertDialog(activity)
                    dialog.setMsg("请输入8位及以上包含字母及数字的密码")
                    dialog.setCancelable(false)
                    dialog.disableCancle()
                    dialog.setDialogListener(object : OnAlertDialogListener(){
                        override fun onSure(){
                            super.onSure()
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
                // The code is checked only for emptiness. Only when every earlier branch passes
                // does the else call p.getNoceStr with name, phone, password and code.
                TextUtils.isEmpty(viewBinding.challenge.text.toString()) -> toast("请输入验证码")
                else -> p.getNoceStr(viewBinding.registName.text.toString(),viewBinding.cell.getNoSpaceText(),
                                viewBinding.passWord.text.toString(),viewBinding.challenge.text.toString())
            }
        }
    }
}
