/*
 * Shows a merchant's ordering window and current order, and passes user actions to a
 * PresentXsmHome presenter that calls back through the ViewXsmHome methods. initData binds the
 * views, and onVisible asks the presenter to reload each time the fragment becomes visible. The
 * presenter's replies fill in the customer header, switch between the ordered and ordering panels,
 * and fill in the order panel. Filling in the order panel sets its action buttons and then asks
 * the presenter to check the order. That check may call showOrderError, which opens a dialog and
 * hides every order action.
 */
package com.seltanix.xsm.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.net.NetError

import com.google.gson.reflect.TypeToken
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.databinding.FragmentXsmHomeBinding
import com.seltanix.xsm.present.PresentXsmHome
import com.seltanix.xsm.utill.XsmUtil
import com.seltanix.xsm.view.ViewXsmHome
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.widget.HeadBar
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * The lateinit view fields are assigned only in initUi, so a presenter callback that arrives
 * before initData has run would throw UninitializedPropertyAccessException.
 */
class XsmHomeFragment : XsmBaseFragment<PresentXsmHome, FragmentXsmHomeBinding>(), ViewXsmHome {
    /**
     * Holds the dialog that showOrderError opens most recently, so a later error can dismiss it
     * before replacing it.
     */
    var dialog: CommonAlertDialog? = null
    lateinit var mShopNameTv: TextView
    lateinit var mCustomerNameTv: TextView
    lateinit var mManagerNameTv: TextView
    lateinit var mOrderTimeTv: TextView
    lateinit var mOrderNumberTv: TextView
    lateinit var mOrderInfoTv: TextView
    lateinit var mOrderAmountTv: TextView
    lateinit var mPandaIntegralTv: TextView
    lateinit var mPayBtn: Button
    lateinit var mCancelBtn: Button
    lateinit var mModifyBtn: Button
    lateinit var mRecyclerView: RecyclerView
    lateinit var mOrderedContentLayout: LinearLayout
    lateinit var mOrderingContentLayout: LinearLayout
    lateinit var button: Button
    lateinit var stude: TextView
    lateinit var ordering: TextView
    override fun initData(savedInstanceState: Bundle?) {
        // initUi must run here because all later callbacks and click handlers read the fields it
        // assigns.
        initData()
        initUi()
    }

    override fun setHeadBar(headBar: HeadBar, activity: Activity) {
        headBar.setLeftMsg("返回")
        headBar.setRightMsg("")
        headBar.setMidMsg("")
        // Only the left action is overridden, and it sends the host activity back, which leaves
        // this screen.
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                activity.onBackPressed()
            }
        })
    }

    override fun updateCustomerViews(merchant: Merchant) {
        mShopNameTv.text = merchant.custName
        mCustomerNameTv.text = merchant.shortName + "(" + merchant.custCode + ")"
        mManagerNameTv.text = "客户经理：" + merchant.slsmanName
        // An empty segment hides the level label. A value that parses to zero or less leaves the
        // label's visibility as it was before.
        if (TextUtils.isEmpty(merchant.custSeg)) {
            viewBinding.xsmMainCustomerLevelTv.visibility = View.GONE
        } else {
            val seg = StringParse.stringToInt(merchant.custSeg)
            if (seg > 0) {
                viewBinding.xsmMainCustomerLevelTv.text =
                    "档位:" + XsmUtil.getCustSeq(seg)
                viewBinding.xsmMainCustomerLevelTv.visibility = View.VISIBLE
            }
        }
        var orderTime: String = resources.getString(R.string.myxsm_order_time)
        orderTime += StringParse.getDate(context, merchant.beginDate, ".") + " "
        // Requires the time strings to have at least 5 characters, or subSequence throws. For
        // example, "08:30:00" is cut to "08:30" before the dates and times are joined into one
        // range.
        orderTime += merchant.orderBeginTime.subSequence(0, 5).toString() + " -- "
        orderTime += StringParse.getDate(context, merchant.endDate, ".") + " "
        orderTime += merchant.orderEndTime.subSequence(0, 5).toString()
        mOrderTimeTv.text = orderTime
    }

    override fun updateOrderInfoViews(order: Order) {
        mOrderNumberTv.text = order.coNum
        val tiao = resources.getString(R.string.tiao)
        var orderInfo: String = resources.getString(R.string.myxsm_order_date)
        orderInfo += StringParse.getDate(context, order.orderDate, null).toString() + "    "
        // The spec count is the number of detail lines in the order, not a sum of their
        // quantities.
        orderInfo += "规格：" + order.details.size + "    "
        orderInfo += resources.getString(R.string.myxsm_order_qyt) + order.ordQtySum + tiao
        mOrderInfoTv.text = orderInfo

        //订单信息
        mOrderNumberTv.text = order.coNum
        mOrderAmountTv.text = "￥ " + StringParse.formatMoney(order.ordAmtSum)
        mPandaIntegralTv.text = "0"
        // The click listener is set again on each update, so the detail screen always receives the
        // order from the latest call, passed as a Serializable under "xsm_order".
        viewBinding.xsmMainOrderedContentLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("xsm_order", order)
            showActivity(
                activity,
                object : TypeToken<XsmOrderDetailActivity?>() {}.rawType,
                bundle
            )
        }
        // A null status, or any value other than "0", "1" or "2", leaves the pay, cancel, modify,
        // check and status views as they were.
        if (order.pmtStatus != null) {
            when (order.pmtStatus) {
                "0" -> {
                    showPay(true)
                    mCancelBtn.visibility = View.VISIBLE
                    mModifyBtn.visibility = View.VISIBLE
                    button.visibility = View.GONE
                    stude.visibility = View.GONE
                }
                "1" -> {
                    showPay(false)
                    mCancelBtn.visibility = View.GONE
                    mModifyBtn.visibility = View.GONE
                    button.visibility = View.GONE
                    stude.visibility = View.VISIBLE
                }
                "2" -> {
                    showPay(false)
                    mCancelBtn.visibility = View.GONE
                    mModifyBtn.visibility = View.GONE
                    stude.visibility = View.GONE
                    button.visibility = View.VISIBLE
                }
            }
        }
        // Always runs after the views are set, so a failed check can hide the actions that the
        // status branch just showed.
        p.checkOrder()
    }

    private fun showPay(show: Boolean) {
        if (show) {
            mPayBtn.visibility = View.VISIBLE
        } else {
            mPayBtn.visibility = View.GONE
        }
    }

    override fun showOrderError(
        priceChange: Int,
        ordQty0: Int,
        cigaretteDismiss: Int
    ) {
        // Only counts above zero add a line. For example, priceChange = 2 with the other counts at
        // 0 gives the header, a single price line and the closing sentence.
        val message = "本次订单中:\n" +
                (
                        if (priceChange > 0) "共有 " + priceChange + " 种烟品价格发生了变化\n" else "") +
                (if (ordQty0 > 0) "共有 " + ordQty0 + " 种烟品订购量为 0\n" else "") +
                (if (cigaretteDismiss > 0) "共有 " + cigaretteDismiss + " 种烟品不存在于烟品列表中\n" else "") +
                "将会影响订单提交或支付"

        // Dismissing the old dialog first keeps it from staying on screen after the field points
        // to the new one.
        if (dialog != null) dialog!!.dismiss()
        dialog = CommonAlertDialog(getContext())
        dialog!!.sureMsg = "立即前往修改"
        dialog!!.setTitle("温馨提示")
        dialog!!.setMsg(message)
        dialog!!.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                dialog!!.dismiss()
                // Opens the shop cart only when the static main-activity reference is set;
                // otherwise the tap just closes the dialog.
                if (XsmMainActivity.mainActivity != null) XsmMainActivity.mainActivity!!
                    .showShopCart()
            }

            override fun onCancle() {
                super.onCancle()
                dialog!!.dismiss()
            }
        })
        dialog!!.show()
        // Hides every order action while the order has problems, whichever status branch ran
        // before.
        showPay(false)
        mCancelBtn.visibility = View.GONE
        mModifyBtn.visibility = View.GONE
        button.visibility = View.GONE
        stude.visibility = View.GONE
    }

    /**
     * Exactly one of the two panels is visible after each call.
     */
    override fun updateOrderWidget(hasCurrentOrder: Boolean) {
        if (hasCurrentOrder) {
            mOrderingContentLayout.visibility = View.GONE
            mOrderedContentLayout.visibility = View.VISIBLE
        } else {
            mOrderedContentLayout.visibility = View.GONE
            mOrderingContentLayout.visibility = View.VISIBLE
        }
    }

    public override fun newP(): PresentXsmHome {
        // Each presenter is created with this fragment as its view, which is how the callbacks
        // above reach it.
        return PresentXsmHome(this)
    }

    fun initUi() {
        mShopNameTv = viewBinding.xsmMainShopNameTv
        mCustomerNameTv = viewBinding.xsmMainCustomerNameTv
        mManagerNameTv = viewBinding.xsmMainManagerNameTv
        mOrderTimeTv = viewBinding.xsmMainOrderTimeTv
        mOrderNumberTv = viewBinding.xsmMainOrderNumberTv
        mOrderInfoTv = viewBinding.xsmMainOrderInfoTv
        mOrderAmountTv = viewBinding.xsmMainOrderAmountTv
        mPandaIntegralTv = viewBinding.xsmMainPandaIntegralTv
        mPayBtn = viewBinding.xsmMainPayBtn
        mCancelBtn = viewBinding.xsmMainCancelBtn
        mModifyBtn = viewBinding.xsmMainModifyBtn
        mRecyclerView = viewBinding.xsmMainCgtsRcycview
        mOrderedContentLayout = viewBinding.xsmMainOrderedContentLayout
        mOrderingContentLayout = viewBinding.xsmMainOrderingContentLayout
        button = viewBinding.xsmMainCheck
        stude = viewBinding.xsmMainStude
        ordering = viewBinding.xsmMainRemindMsgRedTv
        initClick()
        initRecycler()
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every visibility change, so returning to this screen reloads the customer and
        // order data.
        p.init()
    }

    private fun initClick() {
        // Cancel does not delete straight away; the order is deleted only if the user confirms the
        // dialog.
        mCancelBtn.setOnClickListener { updateAlertDialog("确定要删除这个订单吗?") }
        button.setOnClickListener { p.check() }
        mPayBtn.setOnClickListener { p.orgparm() }
        mModifyBtn.setOnClickListener {
            // Like the error dialog's action, this does nothing if the static main-activity
            // reference is null.
            if (XsmMainActivity.mainActivity != null) XsmMainActivity.mainActivity!!
                .showGoods()
        }
    }

    override fun updateAlertDialog(msg: String) {
        // Uses a local dialog, separate from the dialog field, so it neither dismisses nor is
        // dismissed by the order-error dialog.
        val dialog = CommonAlertDialog(context)
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                dialog.dismiss()
                // The delete request goes to the presenter only after the dialog is closed on
                // confirm.
                p.deleteOrder()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
            }
        })
        dialog.setTitle("删除订单")
        dialog.sureMsg = "删除"
        dialog.setMsg(msg)
        dialog.show()
    }

    private fun initRecycler() {
        viewBinding.xsmMainCgtsRcycview.horizontalStaggeredLayoutManager(2)
    }

    /**
     * Network errors produce no change on this screen.
     */
    override fun showLoadingError(errorType: NetError) {}
    fun initData() {}

}
