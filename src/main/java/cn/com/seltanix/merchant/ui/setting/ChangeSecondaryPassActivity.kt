/*
 * Screen for changing the secondary password. Field checks run when each field loses focus, and
 * all fields are checked again when the confirm button is tapped. On success it sends the old
 * password, new password and verification code to the presenter's changePass. The "get code"
 * button asks the presenter for a code, and the presenter calls requestCodeSuccess to start the
 * 60-second countdown. initUi must run before that callback, since the countdown object is only
 * created there.
 */
package cn.com.seltanix.merchant.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityChangeSecondaryPassBinding
import cn.com.seltanix.merchant.present.setting.PresentChangeSecondaryPass
import cn.com.seltanix.merchant.view.setting.ViewChangeSecondaryPass
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.utill.StringUtils
import com.galnotia.cn.utill.utill.TimeCountUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ChangeSecondaryPassActivity :
    BaseActivity<PresentChangeSecondaryPass, ActivityChangeSecondaryPassBinding>(),
    ViewChangeSecondaryPass {
    /**
     * Stays null until initUi builds it; requestCodeSuccess dereferences it with !!.
     */
    var timeCount: TimeCountUtil? = null

    override fun newP(): PresentChangeSecondaryPass {
        return PresentChangeSecondaryPass(this)
    }

    /**
     * Runs the empty no-argument initData overload first, then initUi, which wires every listener
     * and creates the countdown.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        viewBinding.run {
            headBar.setMidMsg("修改二级密码")
            headBar.setLeftMsg(resources.getString(R.string.back))
            headBar.setOnHeadBarListener(object : OnHeadBarListener() {
                override fun onLeft() {
                    super.onLeft()
                    onBackPressed()
                }
            })
            // 60 s countdown on the "get code" button, ticking every second
            timeCount = TimeCountUtil(this@ChangeSecondaryPassActivity, 60000L, 1000L, getchallenge)
            getchallenge.text = resources.getString(R.string.get_sms)
            // The focus-loss checks only show a toast and never block input, so the confirm
            // handler has to repeat them.
            oldPass.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (!hasFocus && oldPass.text.toString().length != 6) {
                        toast("请输入6位的二级密码")
                    }
                }
            pass.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (!hasFocus && pass.text.toString().length != 6) {
                        toast("请输入6位数字的二级密码")
                    }
                }
            // Checks only that the confirmation matches the new password; the new password's
            // length and digits are checked on confirm.
            pass2.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (!hasFocus && pass2.text.toString() != pass.text.toString()) {
                        toast("两次输入的密码不一致")
                    }
                }
            // Checks run in order and stop at the first failure. For example, code "123456", old
            // password "111111" and both new fields "12a456" pass the code, old-password and match
            // checks but fail isInteger, so the 6-digit toast shows and changePass is not called.
            // The old password is checked only for length, not for digits.
            sure.setOnClickListener {
                if (!StringUtils.isNotEmpty(challenge.text.toString())) toast(
                    "请输入验证码"
                )
                else if (TextUtils.isEmpty(oldPass.text.toString())) toast("请输入旧密码")
                else if (oldPass.text.toString().length != 6) toast("请输入6位的二级密码")
                else if (StringUtils.isNotEmpty(pass.text.toString()) && StringUtils.isNotEmpty(
                        pass2.text.toString()
                    ) && pass.text.toString() == pass2.text.toString()
                ) {
                    if (pass.text.toString().length == 6 && StringParse.isInteger(pass.text.toString())) p.changePass(
                        oldPass.text.toString(),
                        pass.text.toString(),
                        challenge.text.toString()
                    ) else toast("请输入6位数字的二级密码")
                } else {
                    toast("请输入一致的密码")
                }
            }
            // The countdown is not started here, so a failed code request leaves the button
            // usable.
            getchallenge.setOnClickListener { p.getChallenge() }
        }
    }

    fun initData() {}

    /**
     * Invoked by the presenter once the code request succeeds; this is what locks the button for
     * 60 seconds.
     */
    override fun requestCodeSuccess() {
        timeCount!!.start()
    }
}
