/*
 * Shows one bill's details, keyed by a trade number carried in the launching Intent's extras under
 * "tradeNo". The companion init builds that Intent. initData(savedInstanceState) first reads the
 * number, then sets up the head bar, listeners and two recyclers, and only then asks
 * PresentBillDetials to load, because the presenter's callbacks write into adapters and views that
 * must already exist. The BillDetail fills the text fields, the StoreMemberOrderDetail list fills
 * the goods list, and upRemark replaces the remark text. The head bar's right button and the
 * question button send remark edits and order checks back to the presenter.
 */
package cn.com.seltanix.merchant.ui.bill

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.StoreMemberOrderDetailAdapter
import cn.com.seltanix.merchant.adapter.StringAdapter
import cn.com.seltanix.merchant.bean.BillDetail
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail
import cn.com.seltanix.merchant.databinding.ActivityBillDetialsBinding
import cn.com.seltanix.merchant.present.bill.PresentBillDetials
import cn.com.seltanix.merchant.view.bill.ViewBillDetials
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class BillDetialsActivity : BaseActivity<PresentBillDetials, ActivityBillDetialsBinding>(),
    ViewBillDetials {
    /**
     * Extras of the launching Intent; null when the activity was started without any.
     */
    private var b: Bundle? = null
    private lateinit var adapter: StringAdapter
    /**
     * Created in initRecycler; if the order-line upData ran before that, the lateinit access would
     * throw.
     */
    lateinit var orderDetailAdapter: StoreMemberOrderDetailAdapter
    /**
     * Stays unset when the extra is missing, which initUi checks before asking the presenter to
     * load.
     */
    lateinit var tradeNo: String
    /**
     * A missing bundle or key shows a toast whose callback closes the screen, and leaves tradeNo
     * unset. A key that is present with a null value yields the empty-string default instead.
     */
    fun initData() {
        b = intent.extras
        if (b == null || !b!!.containsKey("tradeNo")) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    onBackPressed()
                }
            })
            return
        }
        tradeNo = b!!.getString("tradeNo", "")
    }

    private fun initRecycler() {
        val context: Context = this@BillDetialsActivity
        // Goods lines stack vertically, while the random strings run in one horizontal row.
        viewBinding.goodsRecycler.verticalLayoutManager(context)
        orderDetailAdapter = StoreMemberOrderDetailAdapter(context)
        viewBinding.goodsRecycler.adapter(orderDetailAdapter)
        viewBinding.random.horizontalLayoutManager(context)
        adapter = StringAdapter(context)
        viewBinding.random.adapter = adapter
    }

    /**
     * An empty list leaves the goods list's visibility as the layout set it.
     */
    override fun upData(data: List<StoreMemberOrderDetail>) {
        if (data.isNotEmpty()) {
            viewBinding.goodsRecycler.visibility = View.VISIBLE
            orderDetailAdapter.setData(data)
        }
    }

    /**
     * Only the remark text changes here. It is also the text the edit dialog opens with.
     */
    override fun upRemark(content: String) {
        viewBinding.remark.text = content
    }

    /**
     * Every empty field gets fallback text: "未知" for amount, status and time, and "无" for the
     * rest. An empty random field hides its list instead.
     */
    override fun upData(data: BillDetail) {


        // Only mark "1" gets a plus sign; any other non-empty mark gets a minus. For example, mark
        // "2" with actualAmt "5.00" shows "-5.00".
        if (!TextUtils.isEmpty(data.billsMark)) {
            if ("1" == data.billsMark) {
                viewBinding.actualAmt.text = "+" + data.actualAmt
            } else {
                viewBinding.actualAmt.text = "-" + data.actualAmt
            }
        } else {
            viewBinding.actualAmt.text = "未知"
        }
        // The icon is chosen by substring in this order: "成功" first, then "失败", and anything else
        // gets the waiting icon. An empty status hides the icon altogether.
        if (!TextUtils.isEmpty(data.status)) {
            viewBinding.status.text = data.status
            if (data!!.status!!.contains("成功")) {
                viewBinding.image.setImageResource(R.mipmap.succeed)
            } else if (data.status!!.contains("失败")) {
                viewBinding.image.setImageResource(R.mipmap.fail)
            } else {
                viewBinding.image.setImageResource(R.mipmap.wait)
            }
        } else {
            viewBinding.status.text = "未知"
            viewBinding.image.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.goodsDetail)) {
            viewBinding.goodsDetail.text = data.goodsDetail
        } else {
            viewBinding.goodsDetail.text = "无"
        }
        if (!TextUtils.isEmpty(data.time)) {
            // time is treated as a timestamp string by DateUtil.StampToDate and shown in the
            // YYYY_MM_DD_HH_MM_SS_CN style.
            viewBinding.time.text = DateUtil.StampToDate(data.time, DateStyle.YYYY_MM_DD_HH_MM_SS_CN)
        } else {
            viewBinding.time.text = "未知"
        }
        if (!TextUtils.isEmpty(data.thirdTradeNo)) {
            viewBinding.thirdTradeNo.text = data.thirdTradeNo
        } else {
            viewBinding.thirdTradeNo.text = "无"
        }
        if (!TextUtils.isEmpty(data.tradeNo)) {
            viewBinding.trade.text = data.tradeNo
        } else {
            viewBinding.trade.text = "无"
        }
        if (!TextUtils.isEmpty(data.activities)) {
            viewBinding.activityD.text = data.activities
        } else {
            viewBinding.activityD.text = "无"
        }
        if (!TextUtils.isEmpty(data.reward)) {
            viewBinding.reward.text = data.reward
        } else {
            viewBinding.reward.text = "无"
        }
        if (!TextUtils.isEmpty(data.random)) {
            // Utill.StringToStringArray turns the random field into the string array the
            // horizontal adapter shows.
            adapter.setData(Utill.StringToStringArray(data.random))
        } else {
            viewBinding.random.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.remark)) {
            viewBinding.remark.text = data.remark
        } else {
            viewBinding.remark.text = "无"
        }
    }

    override fun newP(): PresentBillDetials {
        return PresentBillDetials(this)
    }

    /**
     * The framework's entry point. Extras must be read before initUi, because initUi both builds
     * the adapters and starts the load.
     */
    override

    fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        initView()
        initListener()
        initRecycler()
        // Without a trade number the activity is already being closed
        if (::tradeNo.isInitialized) {
            p.init(tradeNo)
        }
    }

    /**
     * The right button opens an edit dialog prefilled with the current remark. Confirming
     * dismisses it and hands the typed text to the presenter.
     */
    private fun initListener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                val dialog = CommonAlertDialog(this@BillDetialsActivity)
                dialog.setTitle("请输入备注")
                dialog.setContent(viewBinding.remark.text.toString())
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure(content: String) {
                        super.onSure(content)
                        dialog.dismiss()
                        // The shown remark is not touched here; it changes only when the presenter
                        // calls upRemark or upData.
                        p.saveRemark(content)
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
        // Offers two actions in a bottom sheet. The position of each StringBean in list picks the
        // branch below, so reordering the list changes which action runs.
        viewBinding.quest.setOnClickListener { v: View? ->
            val list = ArrayList<StringBean>()
            list.add(StringBean({ "校验订单状态" }))
            list.add(StringBean({ "联系客服" }))
            val dialog = BottomSelectDialog(
                this, list
            )
            dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                override fun onItemClick(position: Int, model: StringBean) {
                    dialog.dismiss()
                    when (position ) {
                        0 -> {
                            // Reads tradeNo, which is set only when initData found the extra.
                            p.checkPay(tradeNo)
                        }
                        1 ->{
                            // Only this activity and a label are passed to Utill.showTel.
                            Utill.showTel(this@BillDetialsActivity,"联系客服")
                        }
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(this)
        }
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg("订单详情")
        viewBinding.headBar.setLeftMsg("返回")
        // This right-hand label names the remark edit that onRight opens.
        viewBinding.headBar.setRightMsg("修改备注")
    }

    companion object {
        /**
         * Starts this screen from any activity. The "tradeNo" key must match the one initData
         * checks, or the screen toasts and closes.
         */
        fun init(activity: Activity, tradeNo: String) {
            val bundle = Bundle()
            bundle.putString("tradeNo", tradeNo)
            val intent = Intent(activity, BillDetialsActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
