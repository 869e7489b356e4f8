/*
 * Shows a payment QR code chosen from a list of PayQRCode entries, with the flag extra deciding
 * which URL is encoded and which hints are visible. The companion launcher passes name and flag,
 * and initData and initUi read them and set up the head bar and countdown. onResume asks the
 * presenter for data through p.init(flag), and upData receives the list, picks an entry and hands
 * it to upView, which renders the bitmap off the main thread. The shopQRCode field keeps the
 * current selection across reloads. Each time the countdown finishes, p.init(flag) runs again, so
 * the code keeps refreshing while this screen is in front.
 */
package cn.com.seltanix.merchant.ui.code

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.databinding.ActivityCodeBinding
import cn.com.seltanix.merchant.present.code.PresentCode
import cn.com.seltanix.merchant.view.code.ViewCode
import cn.droidlover.xdroidmvp.router.Router
import com.seltanix.common.utill.QRCodeTool
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import io.reactivex.subscribers.ResourceSubscriber

/**
 * 收款二维码展示
 */
class CodeActivity : BaseActivity<PresentCode, ActivityCodeBinding>(), ViewCode {
    companion object {
        /**
         * Callers must pass flag as 1, 2 or 3, because upView and initUi only branch on those
         * values.
         */
        fun init(context: Activity, name: String, flag: Int) {
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("flag", flag)
            val intent = Intent(context, CodeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        }
    }

    /**
     * 头部
     */
    lateinit var name: String

    /**
     * 保存当前显示的二维码
     */
    var shopQRCode = ""

    /**
     * 使用说明
     * 1 查看当前店铺
     * 2 查看本人收款
     * 3 查看他人收款
     */
    var flag = -1

    override fun upData(data: List<PayQRCode>?) {
        // An empty or null list leaves the screen as initUi set it, with the no-shop or
        // no-authorisation text.
        if (data.isNullOrEmpty()) return
        viewBinding.time.visibility = View.GONE
        // This replaces the listener set in initUi so that the right button can also open the
        // management screen.
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                val bundle = Bundle()
                // The whole list goes to CodeManageActivity as one JSON string under the key
                // "data".
                bundle.putString("data", JsonUtils.listToJson(data).toString())
                Router.newIntent(this@CodeActivity).to(CodeManageActivity::class.java).setBundle(bundle).launch()
            }
        })
        viewBinding.view.visibility = View.GONE
        // select keeps the previously shown shop selected after each periodic reload.
        upView(data[select(data)])
        val activity = this
        viewBinding.shopName.setOnClickListener {
            val dialog = BottomSelectDialog(activity, data)
            dialog.setListener(object : BottomSelectDialog.Listener<PayQRCode> {
                override fun onItemClick(position: Int, model: PayQRCode) {
                    // Cancelling first stops the running timer from firing p.init(flag) while the
                    // new code is still being generated.
                    viewBinding.countdown.cancel()
                    upView(data[position])
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(activity)
        }
    }

    /**
     * 默认选择图片
     */
    fun select(data: List<PayQRCode>): Int {
        // It returns the position of the entry whose shopQRCode matches the current one, or 0 when
        // nothing matches. For example, with three entries and no match, index reaches 3 and 3 - 3
        // gives 0.
        var index = 0
        data.forEach {
            if (shopQRCode == it.shopQRCode) return index
            index++
        }
        return index - index
    }

    /**
     * 刷新界面
     */
    fun upView(payQRCode: PayQRCode) {
        // The views shown here are never hidden again inside upView, so once shown they stay
        // visible.
        when (flag) {
            2 -> {
                //本人收款
                viewBinding.countdown.visibility = View.VISIBLE
                viewBinding.managementCodeHint.visibility = View.VISIBLE
                viewBinding.managementCodeHint.text = resources.getString(R.string.management_code_hint)
            }
            3 -> {
                //他人收款
                viewBinding.managementCodeHint.visibility = View.VISIBLE
                viewBinding.managementCodeHint.text = "仅可在授权有效期内使用"
                viewBinding.countdown.visibility = View.VISIBLE
                viewBinding.time.visibility = View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(payQRCode.time)) {
            //他人收款
            viewBinding.time.text = "授权有效期至 " + DateUtil.StringToString(payQRCode.time, DateStyle.YYYY_MM_DD_CN)
        }
        viewBinding.shopName.text = if (TextUtils.isEmpty(payQRCode.alias)) payQRCode.name else payQRCode.alias
        // The value is stored before generation starts, so a later reload reselects this entry
        // even if rendering fails.
        shopQRCode = payQRCode.shopQRCode

        val qrCodeTool = QRCodeTool()
        showProgressDialog("正在生成二维码")
        // Flag 1 encodes activityCodeUrl and every other flag encodes adminCode, each as a 2000 by
        // 2000 bitmap.
        qrCodeTool.getQrCode(if (flag == 1) payQRCode.activityCodeUrl
        else payQRCode.adminCode, 2000, 2000)
            .compose(QRCodeTool.getScheduler())
            .compose(QRCodeTool.getApiTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : ResourceSubscriber<Bitmap>() {
                override fun onNext(t: Bitmap) {
                    viewBinding.shopPayImg.setImageBitmap(t)
                    if (flag != 1) //此处判断是防止二维码无限刷新
                        // The countdown listener calls p.init(flag), which leads back here. For
                        // flag 1 no timer starts, so there is no reload loop.
                        viewBinding.countdown.start()
                    closeProgressDialog()
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace(); toast("生成二维码失败"); closeProgressDialog()
                }

                override fun onComplete() {

                }
            })
    }

    override fun newP() = PresentCode(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // initUi runs only when the extras held "name". Otherwise the toast callback finishes the
        // activity.
        if (::name.isInitialized) initUi()
    }

    fun initData() {
        val data = intent.extras
        if (data == null || !data.containsKey("name"))
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        else {
            name = data.getString("name", "")
            // A missing "flag" reads as 0, and 0 matches no branch in upView or initUi.
            flag = data.getInt("flag")
        }
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg(name)
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        val activity = this
        //动画绘制完毕监听
        viewBinding.countdown.setOnLoadingFinishListener {
            // This check skips the reload when another activity is in front, for example
            // CodeManageActivity.
            if (BaseApplication.getCuttureActivity() == activity)
                p.init(flag)
        }
        when (flag) {
            1, 2 -> {
                //本人收款
                viewBinding.text.setText("您还没有店铺，请创建店铺")
            }
            3 -> {
                //他人收款
                viewBinding.text.setText("您还未取得他人授权")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Brightness is set before super.onCreate. onDestroy passes -1F to undo it.
        setWindowBrightness(1F)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first avoids a second reload if a timer left from before the pause is still
        // running.
        viewBinding.countdown.cancel()
        p.init(flag)
    }

    override fun onPause() {
        super.onPause()
        // Without this, the finish listener could still fire while the screen is in the
        // background.
        viewBinding.countdown.cancel()
    }

    override fun onDestroy() {
        viewBinding.countdown.cancel()
        setWindowBrightness(-1F)
        super.onDestroy()
    }


}
