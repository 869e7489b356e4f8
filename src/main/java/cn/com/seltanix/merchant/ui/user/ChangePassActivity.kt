/*
 * Lets the user change their password using the old password, a new password typed twice, and a
 * verification code. The get-code button asks the presenter for a code, and the presenter's
 * requestCodeSuccess callback starts a 60-second countdown on that button. Focus listeners warn
 * early about a weak or mismatched new password. The confirm button re-checks everything in order
 * and only then passes old password, new password and code to p.changePass.
 */
package cn.com.seltanix.merchant.ui.user

import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityChangePassBinding
import cn.com.seltanix.merchant.present.user.PresentChangePass
import cn.com.seltanix.merchant.view.user.ViewChangePass
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.StringUtils
import com.galnotia.cn.utill.utill.TimeCountUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ChangePassActivity : BaseActivity<PresentChangePass, ActivityChangePassBinding>(), ViewChangePass {
  /**
   * Created in initListener; requestCodeSuccess uses !!, so that callback must not come before
   * initUi has run.
   */
  var timeCount:TimeCountUtil?=null

   override fun requestCodeSuccess() {
    timeCount!!.start()
  }


  override fun newP(): PresentChangePass {
    return PresentChangePass(this)
  }

  override fun initData(savedInstanceState: Bundle?) {
    initData()
    initUi()
  }

  fun initUi(){
    initView()
    initListener()
  }

  private fun initListener() {
    viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener(){
      override fun onLeft() {
        super.onLeft()
        onBackPressed()
      }
    })
    // 60 s countdown on the get-code button
    timeCount = TimeCountUtil(this, 60000L, 1000, viewBinding.getchallenge)
    viewBinding.getchallenge.text = resources.getString(R.string.get_sms)


    viewBinding.pass.allowEditTextInputSpeChat()
    viewBinding.oldPass.allowEditTextInputSpeChat()
    viewBinding.pass2.allowEditTextInputSpeChat()

    // When the new-password field loses focus with a value StringParse.checkPass rejects, it shows
    // an alert that can only be closed with its confirm button, plus a toast.
    viewBinding.pass.setOnFocusChangeListener { view, hasFocus ->
      if (!hasFocus && !StringParse.checkPass(viewBinding.pass.text.toString())) {
        val dialog = CommonAlertDialog(this)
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

        toast("请输入8位及以上包含字母及数字的密码")
      }
    }
    // Only a toast on losing focus; it does not block submission, since the confirm button
    // compares the two fields again.
    viewBinding.pass2.setOnFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        if((viewBinding.pass2.text.toString() != viewBinding.pass.text.toString()))
        toast( "两次输入的密码不一致")
      }
    }
    viewBinding.sure.setOnClickListener {
      // Checks run in order: code present, old password present, old password at least 6
      // characters. The first failure toasts and returns, so no request is sent.
      if(!StringUtils.isNotEmpty("${viewBinding.challenge.text}")){
        toast( "请输入验证码")
        return@setOnClickListener
      }
      if(TextUtils.isEmpty(viewBinding.oldPass.text.toString())){
        toast("请输入旧密码")
        return@setOnClickListener
      }
      if(viewBinding.oldPass.text.toString().length<6){
        toast("请输入6位及以上的旧密码")
        return@setOnClickListener
      }

      // Both new fields must be non-empty, equal and accepted by checkPass. An empty field and a
      // mismatch both produce the same toast.
      if(StringUtils.isNotEmpty("${viewBinding.pass.text}")
        &&StringUtils.isNotEmpty("${viewBinding.pass2.text}")){
        if("${viewBinding.pass.text}"=="${viewBinding.pass2.text}") {
          if(StringParse.checkPass("${viewBinding.pass.text}")){
          val oldPass = viewBinding.oldPass.text.toString()
          val newPass = viewBinding.pass.text.toString()
          val code=viewBinding.challenge.text.toString()
          // The field values are read at click time and trimmed of nothing, so surrounding spaces
          // are sent as typed.
          p.changePass(oldPass,newPass,code)

          }else{
            // Same alert as the focus listener, shown when the matching passwords fail the
            // strength check.
            val dialog = CommonAlertDialog(this)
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
           toast( "请输入12位及以上包含大小写字母、数字及符号的密码")

        }
      }else{
        toast("请输入一致的密码")
      }

      }else{
        toast("请输入一致的密码")
      }
    }
    viewBinding.getchallenge.setOnClickListener {
      // Clicking only sends the request; the countdown starts when the presenter reports success
      // through requestCodeSuccess.
      p.getChallenge()
    }
  }

  private fun initView() {
    viewBinding.headBar.setMidMsg(resources.getString(R.string.change_pass))
    viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
  }

  fun initData(){

  }

}
