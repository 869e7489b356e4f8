/*
 * Drives the merchant settings screen. Each row is wired to one action: a stored preference
 * toggle, a push on/off switch, log upload, a call to customer service, cache clearing, logout or
 * a version check. It also launches a WeChat mini program, either directly or after an agreement
 * dialog. initUi creates the WeChat API handle and the VersionManage helper before it attaches any
 * listener, because the click handlers and onResume dereference both. The speech and message
 * switches share their state with the rest of the app through SharedPref keys that default to
 * true.
 */
package cn.com.seltanix.merchant.ui.setting

import android.Manifest
import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivitySettingBinding
import cn.com.seltanix.merchant.present.setting.PresentSetting
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.utill.VersionManage
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import cn.telviza.nativelogger.NLogger
import cn.jpush.android.api.JPushInterface
import com.seltanix.common.bean.Agreements
import com.seltanix.common.bean.IAgreement
import com.seltanix.common.dialog.AgreementsDialog
import com.seltanix.common.dialog.DialogOneButton
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.NetProvide
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.VersionUtill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.speech.Speech
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

class SettingActivity : BaseActivity<PresentSetting, ActivitySettingBinding>() {
    /**
     * Set in initUi. Because it is lateinit, either authMiniProgress overload fails if it runs
     * before initUi.
     */
    lateinit var api: IWXAPI
    /**
     * Nullable, yet dereferenced with !! in the version click handler and in onResume, so initView
     * must assign it before either runs.
     */
    var manage: VersionManage? = null

    override fun newP(): PresentSetting {
        return PresentSetting(this)
    }

    /**
     * Runs the empty initData and then initUi, so all real setup happens in initUi.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {

    }

    fun initUi() {
        // The handle is created and registered with the same app ID before the listeners exist, so
        // every request later sent through api goes through a registered handle.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")
        initView()
        initLinstener()
    }

    private fun initLinstener() {
        viewBinding.speechLinear.setOnClickListener {
            // Inverts the current selected state and persists it under "speech", then updates the
            // view so the view matches the stored value.
            val result = !viewBinding.speech.isSelected
            SharedPref.getInstance(BaseApplication.context()).putBoolean("speech", result)
            viewBinding.speech.isSelected = result
        }
        viewBinding.messageLinear.setOnClickListener {
            val result = !viewBinding.message.isSelected
            SharedPref.getInstance(BaseApplication.context()).putBoolean("message", result)
            // Turning messages off stops JPush and turning them on resumes it; the "message"
            // preference is written first either way.
            if (!result) {
                JPushInterface.stopPush(BaseApplication.context())
            } else {
                JPushInterface.resumePush(BaseApplication.context())
            }
            viewBinding.message.isSelected = result
        }
        viewBinding.reportLogLayout.setOnClickListener {
            showProgressDialog("正在打包日志文件")
            // If zipping fails, the progress dialog is closed here. On success, the zip path goes
            // to the presenter's upFileSingle and this handler does not close the dialog itself.
            NLogger.zipLogs { result, target ->
                if (result) {
                    XLog.e("zip  succeed : $target Thread: ${Thread.currentThread().name}")
                    p.upFileSingle(target)
                } else {
                    closeProgressDialog()
                }
            }
        }
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.systemContactLayout.setOnClickListener {
            // Calling customer service requires the phone permission
            PermissionsUtil.functionWithPermission(
                this,
                Runnable { Utill.showTel(this, "联系客服") },
                Array(1) { Manifest.permission.CALL_PHONE }
            )
        }
        viewBinding.contactOnlineLayout.setOnClickListener {
            p.getShops()
        }
        viewBinding.systemCleanLayout.setOnClickListener {
            // Confirming clears the whole ACache store, calls BaseApplication.clean, dismisses the
            // dialog and then exits the app. Cancelling only dismisses the dialog.
            val dialog = CommonAlertDialog(context)
            dialog.setTitle("温馨提示")
            dialog.setMsg("清除缓存会退出登陆，是否继续？")
            dialog.setSureMsg("确认继续")
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    ACache.getInstance(BaseApplication.context()).clear()
                    BaseApplication.clean()
                    dialog.dismiss()
                    BaseApplication.AppExit()
                }

                override fun onCancle() {
                    super.onCancle()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        viewBinding.loginOut.setOnClickListener {
            // Logout removes only the "pass" entry from ACache, unlike the cache-clear action,
            // which clears all of ACache. It also deletes the two WebView databases before handing
            // off to Utills.logout.
            ACache.getInstance(BaseApplication.context()).remove("pass")
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
            Utills.logout(this)
        }
        viewBinding.version.setOnClickListener {
            showProgressDialog("正在检测版本信息……")
            // Passes the member ID, the fixed "hmgj" code and the version code as a string, so
            // version code 42 becomes "42". The user!! requires a logged-in user, or the click
            // throws.
            manage!!.checkPromission(
                UserHelper.getInstance().user!!.memberId,
                "hmgj",
                VersionUtill.getVersionCode(this).toString() + ""
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume event to VersionManage. It depends on initView having already
        // assigned manage.
        manage!!.onResume()
    }

    private fun initView() {
        manage = VersionManage(this)
        // Every callback closes the progress dialog opened by the version click. The error
        // callbacks also show a toast, and newVersion shows a one-button dialog with the "已是最新版本"
        // message.
        manage!!.setListener(object : VersionManage.VersionListener {
            override fun readUp() {
                closeProgressDialog()
            }

            override fun getVersionError(msg: String) {
                closeProgressDialog()
                toast(msg)
            }

            override fun downloadError() {
                closeProgressDialog()
                toast("下载失败")
            }

            override fun newVersion() {
                closeProgressDialog()
                val dialog = DialogOneButton(
                    this@SettingActivity,
                    "已是最新版本",
                    true
                )
                dialog.setOnclick {
                    dialog.dismiss()
                }
                dialog.show()
            }

            override fun cancleVersion() {
                closeProgressDialog()
            }
        })
        //头部设置；
        viewBinding.headBar.setMidMsg(this.resources.getString(R.string.mine_setting))
        viewBinding.headBar.setLeftMsg(this.resources.getString(R.string.back))
        viewBinding.speaker.text = Speech.getSpeaker().itemString
        viewBinding.versionName.text = "V" + VersionUtill.getVersionName(this)
        // Both switches start selected when nothing has been stored yet, which matches the default
        // that other readers of these keys would see.
        viewBinding.speech.isSelected = SharedPref.getInstance(BaseApplication.context()).getBoolean("speech", true)
        viewBinding.message.isSelected = SharedPref.getInstance(BaseApplication.context()).getBoolean("message", true)
    }

    /**
     * Shows a toast that appends the error's message to a fixed prefix; a null message is rendered
     * by string interpolation.
     */
    fun noShop(error: NetError) {
        toast("未查询到您的店铺信息:${error.message}")
    }

    /**
     * Opens the release build of the mini program at its default page, with no path and no
     * agreement dialog.
     */
    fun authMiniProgress() {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "gh_your_miniprogram_id" //拉起的小程序的username
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }


    fun authMiniProgress(data: Any) {
        // Serializes the argument to JSON and URL-encodes it as UTF-8, so it can travel as the
        // hm_shops query parameter. For example, a space becomes "+". The local val shadows the
        // parameter.
        val data = JsonUtils.toJson(data)
        val req = WXLaunchMiniProgram.Req()
        req.userName = "gh_your_miniprogram_id"//拉起的小程序的username
        req.path = "pages/index/index?hm_shops=" + URLEncoder.encode(
            data,"utf-8"
        ) //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //可选打开 开发版，体验版和正式版
        // A single agreement whose link is the configured service base URL followed by a fixed
        // page path.
        val agreements = Agreements()
        agreements.setName("红码用户数据使用授权协议")
        agreements.linkUrl = NetProvide.getService().service.url + "page/hm_authorization_information.html"
        agreements.title = "温馨提示"

        val list = ArrayList<IAgreement>()
        list.add(agreements)
        val dialog = AgreementsDialog(this)
            .setAgreement(list)
            .setContent("为了更好的为您服务，现已开通红码服务小程序，点击立即授权，即可开始快捷的客服体验！")
            .setSureText("立即授权")
            .setCancleText("暂不授权")
            .setShowCheck(false)
            .setCountDownTime(5000, 1000)
        dialog.setListener(object : AgreementsDialog.Listener {
            override fun isNotAllCheck() {

            }

            override fun onCancle() {
                dialog.dismiss()
            }


            // The request built above is sent only after the user confirms. Cancelling dismisses
            // the dialog without launching the mini program.
            override fun onSure() {
                dialog.dismiss()
                api.sendReq(req)
            }
        })
        dialog.show()
    }
}
