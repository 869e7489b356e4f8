/*
 * Runs the launch screen that leads to the login page. onResume first asks for consent once per
 * app version code, storing the agreed version in ACache. After that, initCheck runs after a
 * one-second delay and checks the network. When online, chooseService posts message 4642. The
 * handler then shows a cached advertising image that rotates on each launch, starts a 3-second
 * close countdown and a 10-second auto-exit timer, and sends 4643 to open login. Every failure
 * path also ends in enterLogin.
 */
package cn.com.seltanix.merchant.ui.init

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.databinding.ActivityAdvertisingBinding
import cn.com.seltanix.merchant.ui.user.LoginActivity
import cn.com.seltanix.merchant.utill.NetUtil
import cn.droidlover.xdroidmvp.XDroidConf
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AppStatusManager
import com.galnotia.cn.utill.utill.CountdownUtill
import com.galnotia.cn.utill.utill.VersionUtill

class AdvertisingActivity : BaseActivity<BasePresent<*>, ActivityAdvertisingBinding>() {
    internal lateinit var countdownUtill: CountdownUtill
    /*广告显示的时间*/
    internal lateinit var countDownTimer: CountDownTimer

    var ab: CommonAlertDialog? = null
    private var adStarted = false
    private var consentShowing = false
    /**
     * Picks an ad by rotating through the list with the stored counter, so 3 ads and adTime 7 give
     * index 1. The list must not be empty; the 4642 handler checks this before calling.
     */
    fun getAdvertising(list: List<Advertising>, adTime: Int): Advertising {
        return list[adTime % list.size]
    }

    fun initUi() {
        // The 10-second timer exits the ad screen automatically and has no per-tick work. initUi
        // must run before message 4642 is handled, because that branch starts both lateinit
        // timers.
        countDownTimer = object : CountDownTimer(10000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                //进入登录页面
                handler.sendEmptyMessage(4643)
            }
        }

        viewBinding.tvTime.setOnClickListener { v ->
            XLog.e("-----------------")
            // Taps only act once the countdown has replaced the text with "关闭". The timer is
            // cancelled here so that onFinish cannot send a second 4643 and launch login twice.
            if ("关闭" == viewBinding.tvTime.text.toString()) {
                countDownTimer.cancel()
                handler.sendEmptyMessage(4643)
            }
        }
        // Counts down 3000 ms in 1000 ms steps inside tvTime. When it ends, it turns the label
        // into the enabled close button that the click listener above checks for.
        countdownUtill = CountdownUtill(this, 3000L, 1000L, viewBinding.tvTime) {
            viewBinding.tvTime.text = "关闭"
            viewBinding.tvTime.isEnabled = true
        }//  倒计时时间 / 循环时间 / 倒计时显示控件 / 倒计时结束回调

    }

    private val handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                4642 -> {
                    // The ad is shown only when the cached privacy flag is "1" and an
                    // "advertising" list is cached; otherwise the screen goes straight to login.
                    if ("1" == ACache.getInstance(BaseApplication.context()).get("Privacy_policy_version") && ACache.getInstance(BaseApplication.context()).contains("advertising")) {
                        val list = Gson().fromJson<List<Advertising>>(ACache.getInstance(BaseApplication.context()).get("advertising"), object : TypeToken<List<Advertising>>() {

                        }.type)
                        val adTime = StringParse.stringToInt(ACache.getInstance(BaseApplication.context()).get("advertisingTime"))
                        if (list.isNotEmpty()) {
                            val advertising = getAdvertising(list, adTime)
                            // Stores the next counter so the following launch shows the next ad.
                            // With 3 ads and a counter of 2, this launch shows index 2 and stores
                            // 3, and the next launch shows index 0.
                            ACache.getInstance(BaseApplication.context()).put("advertisingTime", (adTime + 1).toString())
                            ILFactory.getLoader().loadNet(this@AdvertisingActivity, advertising.img, null, object : LoadCallback() {
                                override fun onLoadReady(drawable: Drawable?) {
                                    // The skip label and image become visible, and both timers
                                    // start, only after the image has loaded. A slow load
                                    // therefore does not use up the display time.
                                    viewBinding.tvTime.visibility = View.VISIBLE
                                    viewBinding.ivLinear.visibility = View.VISIBLE
                                    viewBinding.ivImage.setImageDrawable(drawable)
                                    countdownUtill.start()
                                    countDownTimer.start()
                                    viewBinding.ivImage.setOnClickListener { v ->
                                        if (!TextUtils.isEmpty(advertising.contentUrl)) {
                                            // A tap opens the ad page only for a non-empty URL
                                            // starting with "http"; any other URL is ignored.
                                            if(advertising.contentUrl.startsWith("http")){
                                                WebActivity.into(this@AdvertisingActivity, advertising.contentUrl)
                                            }
                                        }
                                    }
                                }

                                // If the image fails to load, no timer is started and the user
                                // goes straight to login.
                                override fun onLoadFailed() {
                                    super.onLoadFailed()
                                    enterLogin()
                                }
                            })
                        } else {
                            enterLogin()
                        }
                    } else {
                        enterLogin()
                    }
                    return true
                }

                4643 //进入登录页面
                -> {
                    enterLogin()
                    return true
                }
            }
            // Any other message code is reported as not handled.
            return false
        }
    })

    override fun newP(): BasePresent<*>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the app status to 1 and turns off logging before the base class setup runs.
        AppStatusManager.getInstance().setAppStatus(1)
        XDroidConf.LOG = false
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Consent counts as given when the cached version equals the current version code, so a
        // new version code asks again. Each resume with a match schedules initCheck.
        if (!TextUtils.isEmpty(ACache.getInstance(BaseApplication.context()).get("version")) && ACache.getInstance(BaseApplication.context()).get("version") == VersionUtill.getVersionCode(this).toString() + "") {
            handler.postDelayed({ this@AdvertisingActivity.initCheck() }, 1000)
        } else if (!consentShowing) {
            consentShowing = true
            val dialog = CommonAlertDialog(this)
            dialog.setTitle("温馨提示")
            dialog.setMsg("欢迎使用红码管家：\n"
                    + "经用户点击确认同意后才可以进入APP使用和收集使用个人信息。")
            // The dialog cannot be cancelled, so agreeing is the only way forward.
            dialog.disableCancle()
            dialog.setCancelable(false)
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    consentShowing = false
                    ACache.getInstance(BaseApplication.context()).put("version", VersionUtill.getVersionCode(this@AdvertisingActivity).toString() + "")
                    dialog.dismiss()
                    handler.postDelayed({ this@AdvertisingActivity.initCheck() }, 1000)
                }
            })
            dialog.show()
        }
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        // Removes the pending 4642/4643 messages and the delayed initCheck runnables so that none
        // of them run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * When there is no network, one dialog is built and then reused. Sure opens the system
     * settings; cancel shows a toast and finishes after one second. Returning from settings
     * resumes the activity, which runs the check again.
     */
    internal fun initCheck() {

        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            if (ab == null) {
                ab = CommonAlertDialog(BaseApplication.getCuttureActivity())
                ab!!.setMsg("网络连接断开，请检查网络")
                ab!!.setSureMsg("设置网络")
                ab!!.setCancelable(false)
                ab!!.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        BaseApplication.getCuttureActivity()!!.startActivity(intent)
                        ab!!.dismiss()
                    }

                    override fun onCancle() {
                        super.onCancle()
                        Toast.makeText(this@AdvertisingActivity, "即将关闭本应用", Toast.LENGTH_SHORT).show()
                        Handler().postDelayed({ finish() }, 1000)
                        ab!!.dismiss()
                    }
                })
            }
            ab!!.show()
        } else {
            chooseService()
        }

    }

    fun initData() {

    }

    override fun getMTitleColor(): Int {
        return R.color.color_fd0202
    }

    /**
     * The adStarted flag makes sure the ad message is posted only once per activity instance, even
     * though initCheck runs again on later resumes.
     */
    fun chooseService() {
        if (adStarted) return
        adStarted = true
        handler.sendEmptyMessageDelayed(4642, 1000)
    }

    /**
     * Opens LoginActivity and finishes this screen, so back navigation does not return to the ad.
     */
    fun enterLogin() {
        Router.newIntent(this).to(LoginActivity::class.java).launch()
        finish()
    }
}
