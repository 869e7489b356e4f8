/*
 * Login screen that requires privacy-policy consent, requests storage permissions, checks the
 * account and password, and passes them to PresentLogin.getToken. The presenter answers through
 * the ViewLogin callbacks. loginSuccess sends accounts starting with "YC" to
 * TobaccoManagerWithMessageActivity and hands every other account to p.getShops. disLogin locks
 * the button for a countdown, and authMiniProgress offers a WeChat mini program before enterMain.
 * login() writes the consent flag "Privacy_policy_version" to ACache, and initUi reads it back to
 * pre-check the box and possibly log in with saved credentials.
 */
package cn.com.seltanix.merchant.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Agreement
import cn.com.seltanix.merchant.databinding.ActivityLoginBinding
import cn.com.seltanix.merchant.dialog.AgreementDialog
import cn.com.seltanix.merchant.present.user.PresentLogin
import cn.com.seltanix.merchant.ui.main.MainActivity
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerWithMessageActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.user.ViewLogin
import cn.droidlover.xdroidmvp.XDroidConf
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.jiguang.api.utils.JCollectionAuth

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.application.Application
import com.seltanix.common.bean.Agreements
import com.seltanix.common.bean.IAgreement
import com.seltanix.common.dialog.AgreementsDialog
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.CountdownUtill
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.VersionUtill
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Consumer

import java.net.URLEncoder
import java.util.ArrayList

class LoginActivity :
    BaseActivity<PresentLogin, ActivityLoginBinding>(),
    ViewLogin {
    /**
     * Shared countdown: initUi builds a 30-second one without starting it, and disLogin replaces
     * it with one sized by the server and starts it.
     */
    private lateinit var commonUtill: CountdownUtill
    /**
     * time is in seconds, so time = 60 gives a 60000 ms countdown ticking every 1000 ms on the
     * login button. The finish lambda restores the text, background and enabled state that the
     * first two lines change.
     */
    override fun disLogin(time: Int) {
        viewBinding.loginLogin.setEnabled(false)
        viewBinding.loginLogin.setBackgroundResource(
            R.drawable.common_button_bfbfbf
        )
        commonUtill = CountdownUtill(
            this,
            1000L * time,
            1000,
            viewBinding.loginLogin
        ) {
            viewBinding.loginLogin.text = "登录"
            viewBinding.loginLogin.setBackgroundResource(
                R.drawable.common_button
            )
            viewBinding.loginLogin.isEnabled = true
        }
        commonUtill.setStartString("请")
        commonUtill.setEndString("后再试")
        commonUtill.start()
    }

    /**
     * Shows the presenter's error message after a fixed prefix.
     */
    override fun noShop(error: NetError) {
        toast("未查询到您的店铺信息:" + error.message)
    }

    /**
     * CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task, so Back
     * cannot return to this screen.
     */
    override fun enterMain() {
        Router.newIntent(this).to(MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).launch()
        closeProgressDialog()
    }

    /**
     * Serializes data to JSON and URL-encodes it as the hm_shops query of the mini program path.
     * Both dialog buttons dismiss the dialog and call enterMain, but only onSure sends the launch
     * request.
     */
    override fun authMiniProgress(data: Any) {
        val hm_shops = JsonUtils.toJson(data)
        val api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID")
        api.registerApp("WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "MINI_PROGRAM_ORIGINAL_ID" // 填小程序原始id
        req.path =
            "pages/index/index?hm_shops=" + URLEncoder.encode(
                hm_shops,
                "utf-8"
            )
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = 0
        // The link is the service base URL with a relative page appended, so it follows whichever
        // server NetProvide is configured for.
        val agreements = Agreements()
        agreements.setName("红码用户数据使用授权协议")
        agreements.setLinkUrl(
            NetProvide.getService().getService().getUrl()
                .toString() + "page/hm_authorization_information.html"
        )
        agreements.setTitle("温馨提示")
        val list: MutableList<IAgreement> = ArrayList()
        list.add(agreements)
        // No check box is shown, so isNotAllCheck is left empty.
        val dialog = AgreementsDialog(this)
            .setAgreement(list)
            .setContent("为了更好的为您服务，现已开通红码服务小程序，点击立即授权，即可开始快捷的客服体验！")
            .setSureText("立即授权")
            .setCancleText("暂不授权")
            .setShowCheck(false)
            .setCountDownTime(5000, 1000)
        dialog.setListener(object : AgreementsDialog.Listener {
            override fun onCancle() {
                dialog.dismiss()
                enterMain()
            }

            override fun onSure() {
                dialog.dismiss()
                enterMain()
                api.sendReq(req)
            }

            override fun isNotAllCheck() {
            }
        })
        dialog.show()
    }

    /**
     * Empties only the password field and leaves the account as it is.
     */
    override fun clearPass() {
        viewBinding.pass.setText("")
    }

    /**
     * Grants Jiguang collection, enables XDroid logging and initializes the application before
     * asking for permissions. RxPermissions emits true only when every listed permission is
     * granted. When granted, login runs after 1000 ms. When refused, a dialog with no cancel
     * option appears, and its sure button still calls login, so login goes ahead either way.
     */
    fun requestPermission() {
        JCollectionAuth.setAuth(context, true) //极光SDK数据采集授权
        XDroidConf.LOG = true
        val application = Application.getAppliction()
        application!!.init()
        val observable = RxPermissions(this).request(
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        observable.subscribe(Consumer { aBoolean: Boolean? ->
            if (aBoolean == true) {
                val handler = Handler()
                handler.postDelayed({ this.login() }, 1000)
            } else {
                val dialog = CommonAlertDialog(context)
                dialog.setMsg("未授权权限可能导致部分功能无法正常使用")
                dialog.disableCancle()
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        login()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
    }

    /**
     * The "YC" check uses the same trimmed account text that login() sent. That branch closes the
     * progress dialog and finishes this screen itself. All other accounts continue through the
     * presenter's getShops.
     */
    override fun loginSuccess() {
        if (viewBinding.cell.noSpaceText.startsWith("YC")) {
            closeProgressDialog()
            Router.newIntent(this).to(TobaccoManagerWithMessageActivity::class.java).launch()
            finish()
        } else p.getShops()
    }

    /**
     * The presenter is built with this activity as its ViewLogin.
     */
    override fun newP(): PresentLogin {
        return PresentLogin(this)
    }

    /**
     * The DAO session is set up before initUi, which calls p.init and may start an automatic
     * login.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        Application.initDaoSession()
    }

    /**
     * Back exits the whole application instead of only finishing this screen.
     */
    override fun onBackPressed() {
        BaseApplication.AppExit()
    }

    /**
     * The presenter's onResume runs after the platform's.
     */
    override fun onResume() {
        super.onResume()
        p.onResume()
    }

    /**
     * True only when App.metaData exists and its "appchannel" entry is "huawei". A null bundle
     * gives false.
     */
    val isHuaWei: Boolean
        get() {
            val metaData = App.metaData
            return metaData != null && "huawei" == metaData.getString("appchannel")
        }

    fun initUi() {
        commonUtill = CountdownUtill(
            this,
            30000,
            1000,
            viewBinding.loginLogin
        ) {
            viewBinding.loginLogin.text = "登录"
            viewBinding.loginLogin.setBackgroundResource(
                R.drawable.common_button
            )
            viewBinding.loginLogin.isEnabled = true
        }
        commonUtill.setStartString("请")
        commonUtill.setEndString("后再试")
        viewBinding.fogetPass.setOnClickListener(View.OnClickListener {
            Router.newIntent(this).to(
                ForgetPassActivity::class.java
            ).launch()
        })
        viewBinding.agreement.setOnClickListener(View.OnClickListener {
            WebActivity.into(
                this,
                NetProvide.getService().getService().getUrl()
                    .toString() + "page/hm_PrivacyAgreement.html"
            )
        })
        // Pre-checked only when the cached value is exactly "1", which login() stores once
        // validation passes.
        viewBinding.agreementCheck.setChecked("1".equals(ACache.getInstance(BaseApplication.context()).get("Privacy_policy_version")))
        // The agreement pops up automatically only when consent is missing and the channel is not
        // huawei.
        if (!viewBinding.agreementCheck.isChecked()) if (!isHuaWei) {
            showAgreement()
        }
        // Without consent, the click shows the agreement again and revokes Jiguang collection.
        // With consent, it grants collection and goes through requestPermission, which ends in
        // login().
        viewBinding.loginLogin.setOnClickListener(View.OnClickListener {
            if (!viewBinding.agreementCheck.isChecked) {
                toast("需要同意隐私政策才可以登录", false)
                showAgreement()
                JCollectionAuth.setAuth(context, false) //极光SDK数据采集授权
            } else {
                JCollectionAuth.setAuth(context, true) //极光SDK数据采集授权
                requestPermission()
            }
        })
        viewBinding.pass.allowEditTextInputSpeChat()
        viewBinding.regist.setOnClickListener(View.OnClickListener {
            Router.newIntent(this).to(
                RegistActivity::class.java
            ).launch()
        })
        // Fills the fields from stored credentials so the automatic-login check below can use
        // them.
        viewBinding.cell.setText(Utills.readAccount())
        viewBinding.pass.setText(Utills.readPass())
        viewBinding.version.setText(VersionUtill.getVersionName(this))
        p.init()
        // Auto-login needs fewer than 5 errors, consent, a valid account and a password of at
        // least 6 characters. The account rule matches login(): a mobile number after removing
        // "YC", or 12 characters starting with "5", such as "500000000000".
        if (p.loginerr < 5 && viewBinding.agreementCheck.isChecked && !TextUtils.isEmpty(
                viewBinding.cell.noSpaceText.toString()
            ) && (Utill.isMobileNO(
                viewBinding.cell.noSpaceText
                    .replace("YC", "")
            ) || viewBinding.cell.noSpaceText.startsWith("5") && viewBinding.cell.noSpaceText.length == 12) && !TextUtils.isEmpty(
                viewBinding.pass.text.toString()
            ) && viewBinding.pass.text.toString().length >= 6
        ) {
            requestPermission()
            // login() always runs later, after the delayed post or the dialog, so getToken reads
            // this checked remember flag.
            viewBinding.remberPass.isChecked = true
        }
    }

    /**
     * Sure checks the box and cancel clears it. Neither writes the cache, so consent persists only
     * once login() passes validation.
     */
    private fun showAgreement() {
        val agreement = Agreement()
        agreement.url =
            NetProvide.getService().getService().getUrl()
                .toString() + "page/hm_PrivacyAgreement.html"
        agreement.name = "隐私政策"
        agreement.hint =
            "需阅读完协议，才可点击同意。经用户点击确认同意后才可以进入APP使用和收集使用个人信息。"
        val dialog = AgreementDialog(this, agreement, null)
        dialog.setListener(object : AgreementDialog.Listener {
            override fun onSure(agreement: Agreement) {
                viewBinding.agreementCheck.isChecked = true
                dialog.dismiss()
            }

            override fun onCancle() {
                viewBinding.agreementCheck.isChecked = false
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Checks in order: empty account, account format, empty password, then length under 6, with
     * one toast for the first failure. "YC" is stripped only for the mobile check, and the full
     * text including "YC" goes to getToken.
     */
    fun login() {
        if (TextUtils.isEmpty(viewBinding.cell.noSpaceText)) {
            toast("请输入账号")
        } else {
            if (!Utill.isMobileNO(viewBinding.cell.noSpaceText.replace("YC", "")) &&
                !(viewBinding.cell.noSpaceText
                    .startsWith("5") && viewBinding.cell.noSpaceText.length == 12)
            ) {
                toast("请输入正确的账号")
                return
            }
            if (TextUtils.isEmpty(viewBinding.pass.text.toString())) {
                toast("请输入密码")
            } else if (viewBinding.pass.text.toString().length < 6) {
                toast("请输入正确位数的密码")
            } else {
                ACache.getInstance(BaseApplication.context())
                    .put("Privacy_policy_version", "1")
                p.getToken(
                    viewBinding.cell.noSpaceText.toString(),
                    viewBinding.pass.text.toString(),
                    viewBinding.remberPass.isChecked
                )
            }
        }
    }

    companion object {
        /**
         * Opens the login screen from a without extra flags, and does not finish a.
         */
        fun init(a: Activity) {
            val intent = Intent(a, LoginActivity::class.java)
            a.startActivity(intent)
        }
    }
}
