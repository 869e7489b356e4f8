/*
 * Shows the result page for one payment order passed in through the intent extras, and lets the
 * user query again while it is still pending. initData(Bundle?) first reads the order and shop QR
 * code from the extras, then runs initUi, which sets up the header and the horizontal list and
 * fills the views through upDate. upDate picks the status icon and decides whether the check-pay
 * button is visible. That button passes the order's trade number and shopQRCode to the presenter.
 */
package cn.com.seltanix.merchant.ui.scan

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.StringAdapter
import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.databinding.ActivityScanOrderBinding
import cn.com.seltanix.merchant.present.scan.PresentScanOrder
import cn.com.seltanix.merchant.view.scan.ViewScanOrder

import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.utill.AmtUtils
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ScanOrderActivity : BaseActivity<PresentScanOrder, ActivityScanOrderBinding>(), ViewScanOrder {
    /**
     * Created in initRecycler; upDate dereferences it with !!, so initRecycler must run before
     * upDate.
     */
    private var adapter: StringAdapter? = null
    var payOrder: PayOrder? = null
    /**
     * Stays empty unless the intent carries a shopQRCode extra together with payOrder.
     */
    var shopQRCode:String=""

    /**
     * The status is matched by substring, with the success text tested before the failure text, so
     * a message containing both shows as success. Any other status, including an empty one, counts
     * as pending and keeps the check button visible.
     */
    override fun upDate(data: PayOrder) {
        viewBinding.actualAmt.text = "+" + (AmtUtils.fenToYuan(data.amount))
        if (!TextUtils.isEmpty(data.stateMsg)) {
            viewBinding.status.text = data.stateMsg
            val stateMsg = data.stateMsg
            if (stateMsg.contains("成功")) {
                viewBinding.image.setImageResource(R.mipmap.succeed)
                viewBinding.checkPay.visibility = View.GONE
            } else if (stateMsg.contains("失败")) {
                viewBinding.image.setImageResource(R.mipmap.fail)
                viewBinding.checkPay.visibility = View.GONE
            } else {
                viewBinding.image.setImageResource(R.mipmap.wait)
                viewBinding.checkPay.visibility = View.VISIBLE
            }
        } else {
            viewBinding.status.text = "未知"
            viewBinding.checkPay.visibility = View.VISIBLE
            viewBinding.image.setImageResource(R.mipmap.wait)
        }
        if (!TextUtils.isEmpty(data.goodsName)) {
            viewBinding.goodsDetail.text = data.goodsName
        } else {
            viewBinding.goodsDetail.text = "无"
        }
        if (!TextUtils.isEmpty(data.transTime)) {
            viewBinding.time.text = (data.transTime)
        } else {
            viewBinding.time.text = "未知"
        }
        if (!TextUtils.isEmpty(data.random)) {
            val random = data.random
            // Utill.StringToStringArray splits the string into list items; an empty value hides
            // the list instead.
            adapter!!.setData(Utill.StringToStringArray(random))
        } else {
            viewBinding.random.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.thirdTrascationId)) {
            viewBinding.thirdTradeNo.text = (data.thirdTrascationId)
        } else {
            viewBinding.thirdTradeNo.text = "未知"
        }
        if (!TextUtils.isEmpty(data.outTradeNo)) {
            viewBinding.tradeNo.text = (data.outTradeNo)
        } else {
            viewBinding.tradeNo.text = "未知"
        }
        // Each call replaces the listener, so a click queries the order given to the latest call.
        viewBinding.checkPay.setOnClickListener {
            val outTradeNo = data.outTradeNo
            p.checkPay(outTradeNo,shopQRCode)
        }
    }

    override fun newP(): PresentScanOrder {
        return PresentScanOrder(this)
    }

    private fun initRecycler() {
        viewBinding.random.horizontalLayoutManager(this)
        adapter = StringAdapter(this)
        viewBinding.random.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        val extras = intent.extras
        // shopQRCode is read only when payOrder is present, and keeps its current value if its own
        // key is absent.
        if (extras!=null&&extras.containsKey("payOrder")) {
            payOrder = extras.getSerializable("payOrder") as PayOrder?
            if (extras.containsKey("shopQRCode")) {
                shopQRCode= extras.getString("shopQRCode",shopQRCode)
            }
        } else {
            toast("非法操作", object :ToastRunnable(){
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("收款结果")
        initRecycler()
        // This is also null when the payOrder extra held null, which leads to the same
        // toast-and-finish path.
        if (payOrder != null) {
            upDate(payOrder!!)
        } else {
            toast("非法操作", object :ToastRunnable(){
                override fun function() {
                    finish()
                }
            })
        }
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
    }
}
