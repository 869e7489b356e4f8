/*
 * Shopping-cart screen that lists cart rows in a pull-to-refresh list, lets the user select rows,
 * order them, save or clear the cart, and shows running totals. The presenter `p` does the
 * loading, saving, ordering and favorite changes, and reports back through `upData`, `upBalance`,
 * `upList` and `showLoadingError`. Row edits in the adapter come back through its listener, which
 * saves the cart locally and recomputes totals in `statistical`. `initUi` must run before any
 * presenter callback, because `errorView` and `adapter` are lateinit. `onVisible` restarts loading
 * through `p.init()` each time the screen becomes visible.
 */
package com.seltanix.xsm.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.common.utill.StringParse
import com.seltanix.common.widget.EmptyLayout
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmCartAdapter
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.databinding.FragmentXsmShopCarBinding
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.present.PresentXsmShopCar
import com.seltanix.xsm.view.ViewXsmShopCar
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.HeadBar
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

import java.io.UnsupportedEncodingException

class XsmShopCarFragment : XsmBaseFragment<PresentXsmShopCar, FragmentXsmShopCarBinding>(), ViewXsmShopCar {
    lateinit var errorView: EmptyLayout
    lateinit var adapter: XsmCartAdapter

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
    }

    fun initUi() {
        errorView = EmptyLayout(context)
        // Shows "--" when the limit is null, otherwise its `coQtyLmt` value.
        viewBinding.xsmShopCartLimitTv.text = "配额：" + (if (XsmDbApi().limit == null) "--" else XsmDbApi().limit.coQtyLmt)
        // `context!!` throws if the fragment is not attached when this runs.
        adapter = XsmCartAdapter(context!!)
        viewBinding.xsmShopCart.recyclerView.verticalLayoutManager(context)
        viewBinding.xsmShopCart.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            // Load-more does nothing, so the list is only reloaded by pull-to-refresh through the
            // presenter.
            override fun onLoadMore(page: Int) {}
            override fun onRefresh() {
                p.onRefresh()
            }
        })
        // The same error type 3 is passed in the `NetError` built in `statistical` when the list
        // is empty.
        errorView.setErrorType(3)
        viewBinding.xsmShopCart.errorView(errorView)
        viewBinding.xsmShopCart.recyclerView.adapter = adapter
        viewBinding.xsmShopCartAddOrderBtn.run {
            setOnClickListener {
                // Only rows held in adapter.getMap() are sent to the order; with none selected, a toast
                // shows instead.
                if (adapter.getMap().isEmpty()) toast("请选择要订购的烟品") else p.order(adapter.getMap())
            }
        }
        // A row tap asks the presenter for that item's limits; `upList` later receives a position
        // and holder and marks that row selected.
        adapter.setRecItemClick(object : RecyclerItemCallback<Cart, XsmCartAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: Cart, tag: Int, holder: XsmCartAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                p.getCgtLmts(model, position, holder)
            }
        })
        adapter.listener = object : XsmCartAdapter.Listener {
            // Saves every row locally, not only the selected ones, and then refreshes the totals
            // shown below the list.
            override fun reqestChange() {
                p.savelocatCart(adapter.dataSource)
                statistical()
            }

            @Throws(UnsupportedEncodingException::class)
            override fun updateFavorite(cgtCode: String, select: Boolean) {
                // A true `select` adds the code to favorites and a false one removes it.
                if (select) p.addFavorite(cgtCode) else p.deleteFavorite(cgtCode)
            }

        }
    }

    override fun setHeadBar(headBar: HeadBar, activity: Activity) {
        headBar.setLeftMsg(activity.getResources().getString(R.string.back))
        headBar.setMidMsg("购物车")
        headBar.setRightMsg("更多")
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                activity.onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The positions in `onItemClick` follow this array's order: 0 saves the cart and 1
                // clears it.
                val dialog = BottomSelectDialog(activity, arrayOf(StringBean { "保存购物车" }, StringBean { "清空购物车" }))
                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean) {
                        dialog.dismiss()
                        when (position) {
                            0 -> saveCart()
                            1 -> clearCart()
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }

                })
                dialog.show(activity)
            }
        })
    }

    fun clearCart() {
        p.clearCart()
    }

    fun saveCart() {
        // Passes the whole row list, whether or not rows are selected.
        val map = adapter.dataSource
        p.saveCart(map)
    }

    override fun newP(): PresentXsmShopCar {
        return PresentXsmShopCar(this)
    }

    override fun upData(data: List<Cart>) {
        // An empty result clears the adapter and shows the error view; `statistical` then finds no
        // rows and shows it again.
        if (data.isEmpty()) {
            adapter.setData(ArrayList<Cart>())
            viewBinding.xsmShopCart.showError()
        } else {
            adapter.setData(data)
        }
        statistical()
    }

    override fun upBalance(msg: String) {
        // An empty balance message is shown as "0.00".
        viewBinding.xsmShopCartBalance.text = "余额：" + if (TextUtils.isEmpty(msg)) "0.00" else msg
    }

    override fun showLoadingError(errorType: NetError) {
        viewBinding.xsmShopCart.showError()
    }


    override fun onVisible() {
        super.onVisible()
        p.init()
    }

    /**
     * Rows without a cigarette are skipped, even when selected. Rows whose `isCoMulti` is "1"
     * count as regular and all others as special. Example: a selected row with quantity 2 and
     * `isCoMulti` "1", plus a selected row with quantity 3 and `isCoMulti` "0", give a total of 5,
     * regular 2 and special 3. The amount sums `yuanToFen(price)` times quantity and is shown
     * through `fenToYuan`.
     */
    override fun statistical() {
        var qty = 0
        var spec_qty = 0
        var amount = 0
        // Only items selected in the adapter's map are counted; the amount is summed in fen
        for (cart in adapter.dataSource) {
            if (adapter.getMap().containsKey(cart.cgt_code)) {
                val numb = StringParse.stringToInt(cart.ord_qty)
                cart.cigarette?.let {
                    amount += StringParse.stringToInt(StringParse.yuanToFen(it.price)) * numb
                    qty += numb
                    if ("1" != it.isCoMulti) spec_qty += numb
                }
            }
        }
        // The specification count is the number of all rows, selected or not.
        viewBinding.xsmShopCartSpecificationsTv.text = "规格：" + adapter.dataSource.size
        viewBinding.xsmShopCartQtyTv.text = "订量：" + qty
        viewBinding.xsmShopCartNormalQtyTv.text = "常规：" + (qty - spec_qty)
        viewBinding.xsmShopCartSpecialQtyTv.text = "异型：" + spec_qty
        viewBinding.xsmShopCartAmountTv.text = "合计：" + StringParse.fenToYuan("" + amount)
        if (adapter.dataSource == null || adapter.dataSource.size == 0) {
            showLoadingError(NetError("", 3))
        }
    }

    override fun upList(model : Cart, position : Int, holder : XsmCartAdapter.ViewHolder) {
        // The model is not used here; only the holder and position decide which row is marked
        // selected.
        adapter.setSelected(holder, position)
    }
}
