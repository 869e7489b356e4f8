/*
 * Shows the transit-box menu for one shop and passes its buttons and scan results to the
 * presenter. initData(Bundle) first reads the shop from the launching intent as JSON, then sets up
 * the header and click handlers. Each button calls a presenter method. The scan button opens
 * CaptureActivity under request code 200, and onActivityResult forwards the decoded text. The
 * presenter reports back through upData, which shows or hides the delivery and recovery entries.
 */
package com.seltanix.transit.cases.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.droidlover.xdroidmvp.log.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.transit.cases.R
import com.seltanix.transit.cases.bean.Distribution
import com.seltanix.transit.cases.databinding.ActivityCasesMainBinding
import com.seltanix.transit.cases.present.PresentCasesMain
import com.seltanix.transit.cases.view.ViewCasesMain
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class CasesMainActivity : BaseActivity<PresentCasesMain, ActivityCasesMainBinding>(), ViewCasesMain {

    /**
     * Set only by initData when the intent carries a "shop" extra; otherwise it stays
     * uninitialized.
     */
    lateinit var shop: Shop

    fun initUi() {

        getViewBinding().headBar.leftMsg =
            resources.getString(R.string.back)
        getViewBinding().headBar.midMsg = "物流中转箱"
        getViewBinding().headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        getViewBinding().orderDelivery.setOnClickListener {
            p!!.initOrderDelivery()
        }
        getViewBinding().recyclingBoxRecovery.setOnClickListener {
            p!!.initRecyclingBoxRecovery()
        }
        getViewBinding().recyclingBoxHistory.setOnClickListener {
            p!!.initRecyclingBoxHistory()
        }
        getViewBinding().scanCode.setOnClickListener {
            PermissionsUtil.enterScanActivityForResult(
                this@CasesMainActivity,
                CaptureActivity::class.java,
                null,
                200
            )
        }

        // Reading an unset shop would throw UninitializedPropertyAccessException, which can happen
        // here while the activity waits to finish.
        if (::shop.isInitialized) p!!.init(shop)
    }

    fun initData() {
        val bundle = intent.extras
        // Both checks are needed because extras can be null, and a bundle without the key must
        // take the same rejection path.
        if (bundle != null && bundle.containsKey("shop")) {
            shop = Gson().fromJson(bundle.getString("shop"), object : TypeToken<Shop>() {

            }.type)
        } else {
            // The toast's callback calls finish, so a screen opened without a shop closes after
            // the message.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The number 200 matches the request code used by the scan button; results other than
        // RESULT_OK are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // A successful result without a "result" extra still reaches the presenter, as an
            // empty string.
            val code: String = if (data != null && data.hasExtra("result")) {
                data.getStringExtra("result")!!
            } else {
                ""
            }
            XLog.e("result:   $code")
            p!!.initScanCode(code)
        }
    }

    /**
     * initData must run first so initUi can tell whether shop was set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PresentCasesMain {
        return PresentCasesMain(this)
    }

    override fun upData(distribution: Distribution) {
        // Each flag toggles a button and its "New" companion view together, so a hidden feature
        // leaves no clickable entry behind.
        if (distribution.isDis) {
            getViewBinding().orderDeliveryNew.visibility = View.VISIBLE
            getViewBinding().orderDelivery.visibility = View.VISIBLE
        }
        else {
            getViewBinding().orderDeliveryNew.visibility = View.GONE
            getViewBinding().orderDelivery.visibility = View.GONE
        }
        if (distribution.isRecycle) {
            getViewBinding().recyclingBoxRecoveryNew.visibility = View.VISIBLE
            getViewBinding().recyclingBoxRecovery.visibility = View.VISIBLE
        }
        else {
            getViewBinding().recyclingBoxRecoveryNew.visibility = View.GONE
            getViewBinding().recyclingBoxRecovery.visibility = View.GONE
        }
    }
}
