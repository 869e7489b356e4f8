/*
 * Shows one order's details and line items for a shop, and the distribution date when the order
 * has one. A shop QR code can arrive as an intent extra through the companion's init. With a code,
 * initUi hands it straight to the presenter's init. Without one, it calls getShop, and upshop
 * auto-selects the first shop returned, which triggers init for it. The presenter's answer arrives
 * through one of the two updata overloads. Those fill the header fields and the adapter, with or
 * without distribution info. initData must run before initUi, because initUi picks its path from
 * shopQRCode.
 */
package cn.com.seltanix.merchant.ui.logistics

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.XsmOrderLogisticsAdapter
import cn.com.seltanix.merchant.bean.XsmLogistics
import cn.com.seltanix.merchant.bean.XsmOrder
import cn.com.seltanix.merchant.databinding.ActivityXsmOrderBinding
import cn.com.seltanix.merchant.present.logistics.PresentXsmOrder
import cn.com.seltanix.merchant.view.logistics.ViewXsmOrder

import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class XsmOrderActivity : BaseActivity<PresentXsmOrder, ActivityXsmOrderBinding>(), ViewXsmOrder {
    override fun initData(bundle: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PresentXsmOrder {
        return PresentXsmOrder(this)
    }

    lateinit var adapter: XsmOrderLogisticsAdapter
    /**
     * An empty value means no shop was passed in, which makes initUi fetch the shop list instead
     * of loading an order directly.
     */
    var shopQRCode = ""
    fun initData() {
        // A null or empty extra leaves shopQRCode empty; the `!!` below is only reached after
        // isEmpty has returned false, which already excludes null.
        val code = intent.getStringExtra("shopQRCode")
        if (!TextUtils.isEmpty(code)) {
            shopQRCode = code!!
        }
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("订单详情")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
                override fun onLeft() {
                    super.onLeft()
                    onBackPressed()
                }
            })
        // The lateinit adapter is assigned here, before either presenter request below, so the
        // updata callbacks find it initialised.
        adapter = XsmOrderLogisticsAdapter(this)
        viewBinding.orderDetail.verticalLayoutManager(this)
        viewBinding.orderDetail.horizontalDivider(R.color.color_eaeaea, R.dimen.space_1)
        viewBinding.orderDetail.setAdapter(adapter)
        // With no code the shop row stays visible as a picker and the shop list is requested; with
        // a code that shop's order is requested directly and the picker row is hidden.
        if (TextUtils.isEmpty(shopQRCode)) {
            p.getShop()
            viewBinding.shopLinear.visibility = View.VISIBLE
        } else {
            p.init(shopQRCode)
            viewBinding.shopLinear.visibility = View.GONE
        }

    }

    /**
     * A null or empty list means no bound shop, so the screen closes once the toast finishes.
     */
    override fun upshop(data: List<Shop>?) {
        if (!data.isNullOrEmpty()) {
            val click = View.OnClickListener {
                // A new dialog over the same shop list is built on every click.
                val dialog = BottomSelectDialog(
                    this,
                    data
                )
                dialog.setListener(object : BottomSelectDialog.Listener<Shop?> {
                    override fun onItemClick(position: Int, model: Shop?) {
                        dialog.dismiss()
                        // The chosen shop is read from data by position rather than from the model
                        // argument, and its code replaces the order currently shown.
                        viewBinding.shopName.text=data[position].alias
                        p.init(data[position].shopQRCode)

                    }

                    override fun onCancel() {}
                })
                dialog.show(this)
            }
            // The first shop is loaded by default.
            // The name and the whole row share one click listener that reopens the picker.
            viewBinding.shopName.text=data[0].alias
            p.init(data[0].shopQRCode)
            viewBinding.shopName.setOnClickListener(click)
            viewBinding.shopLinear.setOnClickListener(click)
        } else {
            toast("未查询到绑定新商盟的店铺，请联系烟草客户经理",object :ToastRunnable(){
                override fun function() {
                    finish()
                }
            })
        }

    }

    /**
     * This overload carries no logistics, so the distribution date row is hidden and the adapter
     * gets the items alone.
     */
    override fun updata(order: XsmOrder) {
        viewBinding.orderId.text = order.orderInfo.orderId
        viewBinding.amtSum.text = order.orderInfo.amtSum.toString() + "元"
        viewBinding.distDateLinear.visibility = View.GONE
        // Both counts are wrapped in red font tags; for example, varietiesNum 3 and ordSum 10
        // render as 本次订单共3种，共计10条 with 3 and 10 in red.
        var orderByVal =
            "本次订单共<font color='#fd0202'>" + order.orderInfo.varietiesNum + "</font>种，共计<font color='#fd0202'>" + order.orderInfo.ordSum + "</font>条"
        var spanned: Spanned? = null
        // The flags argument of Html.fromHtml exists only from API 24 (N), so older devices use
        // the single-argument form.
        spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(orderByVal, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(orderByVal)
        }
        viewBinding.orderNum.text = spanned
        adapter.setData(order.archiveslList)
    }

    override fun updata(order: XsmOrder, logistics: XsmLogistics) {
        viewBinding.orderId.text = order.orderInfo.orderId
        viewBinding.amtSum.text = order.orderInfo.amtSum.toString() + "元"
        // Only the first distInfo entry's date is shown; a null or empty list hides the date row.
        if (logistics.distInfo != null && logistics.distInfo.isNotEmpty()) {
            viewBinding.distDateLinear.visibility = View.VISIBLE
            viewBinding.distDate.text = logistics.distInfo[0].distDate
        } else {
            viewBinding.distDateLinear.visibility = View.GONE
        }
        var orderByVal =
            "本次订单共<font color='#fd0202'>" + order.orderInfo.varietiesNum + "</font>种，共计<font color='#fd0202'>" + order.orderInfo.ordSum + "</font>条"
        var spanned: Spanned? = null
        spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(orderByVal, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(orderByVal)
        }
        viewBinding.orderNum.text = spanned
        // Distribution entries go to the adapter along with the order items, unlike the order-only
        // overload.
        adapter.setData(order.archiveslList, logistics.distInfo)
    }


    companion object {

        fun init(context: Context, shopQRCode: String) {
            // The TypeToken's rawType resolves to the XsmOrderActivity class, so this starts that
            // activity with the shop code as its extra.
            context.startActivity(Intent(context, object : TypeToken<XsmOrderActivity>() {}.rawType).apply {
                putExtra("shopQRCode", shopQRCode)
            })
        }
    }

}
