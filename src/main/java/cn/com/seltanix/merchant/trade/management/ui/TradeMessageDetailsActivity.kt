/*
 * Displays one trade message's title and release time, taken from a TradeMessage passed as JSON in
 * the "tradeMessage" extra. initData(savedInstanceState) parses the extra first and builds the
 * header and text only when parsing assigned the message. Otherwise a toast callback closes the
 * screen.
 */
package cn.com.seltanix.merchant.trade.management.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.databinding.ActivityTradeMessageDetailsBinding
import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessageDetails
import cn.com.seltanix.merchant.trade.management.view.ViewTradeMessageDetails

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.adapter.ImageAdapter
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TradeMessageDetailsActivity : BaseActivity<PresentTradeMessageDetails, ActivityTradeMessageDetailsBinding>(),
    ViewTradeMessageDetails {


    lateinit var tradeMessage: TradeMessage
    lateinit var adapter: ImageAdapter

    override fun newP(): PresentTradeMessageDetails = PresentTradeMessageDetails(this)

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.titleP.text = tradeMessage.title
        // TextUtils.isEmpty is true for both null and an empty string, so either case hides the
        // time view instead of passing the value to the date formatter.
        if (TextUtils.isEmpty(tradeMessage.releaseTime)) {
            viewBinding.createTime.visibility = View.GONE
        } else {
            // Reformats the stored release time string into the style named
            // YYYY_MM_DD_HH_MM_SS_CN.
            viewBinding.createTime.text =
                DateUtil.StringToString(tradeMessage.releaseTime, DateStyle.YYYY_MM_DD_HH_MM_SS_CN)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Reading an unassigned lateinit property throws, so initUi runs only if the extra was
        // present and tradeMessage was set.
        if (::tradeMessage.isInitialized) initUi()
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("tradeMessage")) {
            tradeMessage = Gson().fromJson(bundle.getString("tradeMessage"), object : TypeToken<TradeMessage>() {}.type)
        } else {
            // When the extra is missing, an error toast is shown whose callback finishes the
            // activity.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }
}
