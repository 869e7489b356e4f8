/*
 * Screen for building or editing a member pre-order for one store. The presenter p reports results
 * through the ViewCreatOrder callbacks: the store, its pending order (or null), unlock, and
 * scanned goods info. Scanning starts CaptureActivity, and onActivityResult sends the code back to
 * p. The returned GoodsInfo opens GoodDialog, whose confirmed item is merged into the adapter
 * rows, and goodsChange then refreshes the total. Commit creates a new order or modifies the
 * loaded one, depending on orderDetail.
 */
package cn.com.seltanix.merchant.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.OrderDetailAdapter
import cn.com.seltanix.merchant.bean.CoreStore
import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.bean.OrderDetail
import cn.com.seltanix.merchant.bean.OrderDetailDetail
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail
import cn.com.seltanix.merchant.databinding.ActivityCreatOrderBinding
import cn.com.seltanix.merchant.dialog.GoodDialog
import cn.com.seltanix.merchant.present.order.PresentCreatOrder
import cn.com.seltanix.merchant.view.order.ViewCreatOrder
import cn.droidlover.xdroidmvp.log.XLog

import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class CreatOrderActivity : BaseActivity<PresentCreatOrder, ActivityCreatOrderBinding>(),
    ViewCreatOrder {
    lateinit var adapter: OrderDetailAdapter
    /**
     * Loaded pending order. null means commit creates a new order instead of modifying, and the
     * close-order tap does nothing.
     */
    private var orderDetail: OrderDetail? = null
    /**
     * Switches to edit mode: rows become editable through the flag, the edit button hides, and the
     * commit, scan, cancel and state views show.
     */
    override fun preOrderUnlock() {
        adapter.setFlag(true)
        viewBinding.orderEdit.visibility = View.GONE
        viewBinding.commit.visibility = View.VISIBLE
        viewBinding.scanBaccy.visibility = View.VISIBLE
        viewBinding.cancel.visibility = View.VISIBLE
        viewBinding.stateImg.visibility = View.VISIBLE
    }

    override fun noOrder() {
    }

    /**
     * After showing the store name, asks p for that store's pre-order; the answer comes back
     * through upData(OrderDetail?).
     */
    override fun upData(coreStore: CoreStore) {
        viewBinding.shopName.text = coreStore.name
        p.getCoreStorePreOrder()
    }

    /**
     * Stores the argument before branching, so later clicks see null too. Only the non-null branch
     * fills rows, id and total; the null branch just enters edit mode and leaves the rows as they
     * are.
     */
    override fun upData(orderDetail: OrderDetail?) {
        this.orderDetail = orderDetail
        if (orderDetail != null) {
            viewBinding.linear.visibility = View.VISIBLE
            adapter.setData(orderDetail.orderDetail)
            viewBinding.orderNum.text = orderDetail.id
            viewBinding.totalAmount.text = StringParse.fenToYuan(orderDetail.actualAmt)
            viewBinding.orderTime.text = ""
            viewBinding.orderEdit.visibility = View.GONE
            viewBinding.commit.visibility = View.VISIBLE
            viewBinding.scanBaccy.visibility = View.VISIBLE
            viewBinding.cancel.visibility = View.VISIBLE
            adapter.setFlag(true)
            viewBinding.stateImg.visibility = View.VISIBLE
            // State text is fixed as awaiting payment; no field of orderDetail is read for it.
            viewBinding.orderState.text = "待支付"
        } else {
            adapter.setFlag(true)
            viewBinding.orderEdit.visibility = View.GONE
            viewBinding.commit.visibility = View.VISIBLE
            viewBinding.scanBaccy.visibility = View.VISIBLE
            viewBinding.cancel.visibility = View.VISIBLE
            viewBinding.stateImg.visibility = View.VISIBLE
        }
    }


    override fun upData(data: GoodsInfo) {
        val dialog = GoodDialog(this, data)
        dialog.setListener(object : GoodDialog.Listener {
            override fun sure(orderDetail: StoreMemberOrderDetail) {
                dialog.dismiss()
                // Merges by name. The first row with a non-empty name equal to goodsName gets
                // quantity and totalAmt added as integers: for example, 2/500 plus 1/250 gives
                // 3/750. actualPrice is left unchanged, and return stops at that first match.
                for (orderDetailDetail in adapter.dataSource) {
                    if (!TextUtils.isEmpty(orderDetailDetail.name) && orderDetailDetail.name == orderDetail.goodsName) {
                        orderDetailDetail.quantity = (StringParse.stringToInt(orderDetailDetail.quantity) + StringParse.stringToInt(orderDetail.quantity)).toString()
                        orderDetailDetail.totalAmt = (StringParse.stringToInt(orderDetailDetail.totalAmt) + StringParse.stringToInt(orderDetail.totalAmt)).toString()
                        adapter.notifyDataSetChanged()
                        goodsChange()
                        return
                    }
                }
                // No row matched, so a new row is built from the dialog's item and appended.
                val list = ArrayList<OrderDetailDetail>()
                val detailDetail = OrderDetailDetail()
                detailDetail.name = orderDetail.goodsName
                detailDetail.quantity = orderDetail.quantity
                detailDetail.actualPrice = orderDetail.actualPrice
                detailDetail.totalAmt = orderDetail.totalAmt
                detailDetail.shopGoodsCode = orderDetail.shopGoodsCode
                detailDetail.imgUrl = orderDetail.imgUrl
                detailDetail.unit = orderDetail.unit
                list.add(detailDetail)
                adapter.addData(list)
                goodsChange()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog.show(this)
    }

    /**
     * Sums every row's totalAmt in fen into a Long, then shows it in yuan. Rows "500" and "750"
     * give 1250 fen. Each row is parsed as Int before widening.
     */
    fun goodsChange() {
        var totalAmt: Long = 0
        for (orderDetailDetail in adapter.dataSource) {
            totalAmt += StringParse.stringToInt(orderDetailDetail.totalAmt).toLong()
        }
        viewBinding.totalAmount.text = StringParse.fenToYuan(totalAmt.toString())
    }

    override fun newP(): PresentCreatOrder {
        return PresentCreatOrder(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {}
    fun initUi() {
        viewBinding.headBar.setLeftMsg(this.resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("会员预订单")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // adapter is assigned further down, and the callbacks read it, so they rely on arriving
        // after initUi has finished.
        p.init()
        val activity: Activity = this
        // Scanning needs a chosen store; request code 200 is the one onActivityResult checks.
        viewBinding.scanBaccy.setOnClickListener {
            if (null != p.coreStore) PermissionsUtil.enterScanActivityForResult(
                activity,
                CaptureActivity::class.java,
                null,
                200
            )
        }
        viewBinding.stateLine.setOnClickListener {
            // Close-order only when rows are editable and an order is loaded.
            if (adapter.getFlag() && orderDetail != null) p.showCloseOrder(orderDetail!!)
        }
        viewBinding.recycler.horizontalDivider(R.color.color_EAEAEA, R.dimen.space_1)
        viewBinding.recycler.verticalLayoutManager(activity)
        adapter = OrderDetailAdapter(activity)
        adapter.setFlag(true)
        // Row edits made inside the adapter trigger goodsChange, so the shown total follows them.
        adapter.setListener(object : OrderDetailAdapter.Listener {
            override fun dataChange() {
                goodsChange()
            }
        })
        viewBinding.recycler.adapter = adapter
        // The total is read back from the displayed yuan text and converted to fen. It must be
        // above 0, otherwise a toast says the total must exceed 0 yuan. The same fen string goes
        // to create or to modify.
        viewBinding.commit.setOnClickListener { v: View? ->
            if (null != p.coreStore) {
                if (StringParse.stringToInt(StringParse.yuanToFen(viewBinding.totalAmount.text.toString())) > 0) {
                    if (orderDetail == null) p.createCoreStorePreOrder(adapter.dataSource, StringParse.yuanToFen(viewBinding.totalAmount.text.toString())) else {
                        p.modifyCoreStorePreOrder(
                            orderDetail!!,
                            adapter.dataSource,
                            StringParse.yuanToFen(viewBinding.totalAmount.text.toString())
                        )
                    }
                } else toast("订单总金额必须大于0元")
            }
        }
        // Uses the loaded order's id, so orderDetail must be non-null when tapped; the unlock
        // result returns through preOrderUnlock.
        viewBinding.orderEdit.setOnClickListener { v: View? ->
            if (null != p.coreStore) p.coreStorePreOrderUnlock(
                orderDetail!!.id
            )
        }
        // p shows the store list; a new choice arrives through upData(CoreStore).
        viewBinding.shopName.setOnClickListener { v: View? ->
            p.showShops()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 200 with RESULT_OK is handled. A missing "result" extra is passed on as an
        // empty string.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                var result = ""
                if (null != data?.getStringExtra("result")) result = data.getStringExtra("result")!!
                XLog.e("result:   $result")
                p.getStoreMemberOrderTobaccoInfo(result)
            }
        }
    }
}
