/*
 * Lists cigarette goods and lets the user set order quantities, sort by price, filter with a
 * screening dialog, search, mark favourites and add the chosen items to the cart. The fragment
 * hands itself to PresentXsmGoods as the view, and the presenter's answers come back through the
 * overridden view methods (upData, upSearchData, upBlance, upList, addCartSuccess). The adapter
 * holds the goods list, the quantities keyed by cgtCode in request, and the active sort. The
 * sorting field here is kept in step with the adapter so the two price buttons show the active
 * order. After any quantity change, orderReqestChange rebuilds the summary bar from adapter.goods
 * and adapter.request.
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
import com.seltanix.xsm.adapter.XsmGoodsAdapter
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.databinding.FragmentXsmGoodsBinding
import com.seltanix.xsm.dialog.XsmGoodsScreeningDialog
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.present.PresentXsmGoods
import com.seltanix.xsm.utill.XsmUtil
import com.seltanix.xsm.view.ViewXsmGoods
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.HeadBar
import com.galnotia.cn.utill.widget.SearchView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import java.net.URLEncoder

class XsmGoodsFragment : XsmBaseFragment<PresentXsmGoods, FragmentXsmGoodsBinding>(), ViewXsmGoods {
    /**
     * The two price buttons toggle this value and the screening dialog overwrites it. Each change
     * is passed to adapter.sorting.
     */
    private var sorting = "0"//0表为默认排序，1表为按价格升序排序，2表为按价格降序排序，
    /**
     * This is set in initUi. Any view callback that reaches the adapter before initUi runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: XsmGoodsAdapter

    lateinit var errorView: EmptyLayout

    override fun newP(): PresentXsmGoods {
        return PresentXsmGoods(this)
    }

    override fun upBlance(balance: String?) {
        // A null or empty balance shows as "0.00" instead of the text "null".
        viewBinding.xsmCgtBalance.text =
            "余额：" + if (TextUtils.isEmpty(balance)) "0.00" else balance
    }

    override fun clearSearch() {
        // Puts back adapter.goods, the list last stored by upData, in place of a search result
        // shown through upSearchData.
        adapter.setData(adapter.goods)
    }

    override fun upSearchData(list: List<Cigarette>) {
        adapter.setData(list)
    }

    /**
     * The left button goes back like the system back key. The right button opens the screening
     * dialog described below.
     */
    override fun setHeadBar(headBar: HeadBar, activity: Activity) {
        headBar.setLeftMsg("返回")
        headBar.setMidMsg("卷烟超市")
        headBar.setRightMsg(R.mipmap.xsm_more, "")
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                activity.onBackPressed()
            }

            // Opens the screening dialog on the current goods. On confirm, it clears the search
            // box, shows the filtered list and recolours the price buttons from the sorting the
            // dialog returns, and sorts by it.
            override fun onRight() {
                super.onRight()
                val goods = adapter.goods
                // The dialog starts from adapter.goods, the full stored list, not the rows
                // currently shown. context!! throws if the fragment is detached.
                val dialog = XsmGoodsScreeningDialog(context!!, goods)
                dialog.setLinstener(object : XsmGoodsScreeningDialog.Listener {
                    override fun onSure(list: List<Cigarette>, sorting: String) {
                        dialog.dismiss()
                        viewBinding.searchGoods.clearSearch()
                        adapter.setData(list)
                        // "1" highlights ascending, "2" highlights descending and "0" greys both.
                        // Any other value leaves the colours unchanged but is still stored and
                        // passed to the adapter.
                        when (sorting) {
                            "0" -> {
                                viewBinding.priceDescending.setTextColor(resources.getColor(R.color.color_333333))
                                viewBinding.priceDescending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_EAEAEA
                                    )
                                )
                                viewBinding.priceAscending.setTextColor(resources.getColor(R.color.color_333333))
                                viewBinding.priceAscending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_EAEAEA
                                    )
                                )
                            }
                            "1" -> {
                                viewBinding.priceDescending.setTextColor(resources.getColor(R.color.color_333333))
                                viewBinding.priceDescending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_EAEAEA
                                    )
                                )
                                viewBinding.priceAscending.setTextColor(resources.getColor(R.color.color_ffffff))
                                viewBinding.priceAscending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_ffcc00
                                    )
                                )
                            }
                            "2" -> {
                                viewBinding.priceDescending.setTextColor(resources.getColor(R.color.color_ffffff))
                                viewBinding.priceDescending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_ffcc00
                                    )
                                )
                                viewBinding.priceAscending.setTextColor(resources.getColor(R.color.color_333333))
                                viewBinding.priceAscending.setBackgroundColor(
                                    resources.getColor(
                                        R.color.color_EAEAEA
                                    )
                                )
                            }
                        }
                        // The qualified this is needed because the onSure parameter of the same
                        // name shadows the field.
                        this@XsmGoodsFragment.sorting = sorting
                        adapter.sorting(sorting)
                    }

                    // Cancelling leaves the list, the search box and the sort unchanged.
                    override fun onCancle() {}
                })
                dialog.show(requireActivity())
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initData is empty, so in practice only initUi does setup here.
        initData()
        initUi()
    }

    override fun addCartSuccess() {
        // After the cart add succeeds, the adapter is reset and the whole list is redrawn.
        adapter.reset()
        adapter.notifyDataSetChanged()
    }

    override fun upList(cigarette: Cigarette, position: Int, holder: XsmGoodsAdapter.ViewHolder) {
        // This is the presenter's reply to a row click that went through getCgtLmts. It marks that
        // row selected in its holder.
        adapter.setSelected(holder, position)
    }

    override fun upData(data: List<Cigarette>) {
        // Only replaces adapter.goods without calling setData. This list feeds clearSearch, the
        // screening dialog, cart building and the summary totals.
        adapter.goods = data
    }

    fun initUi() {
        val coQtyLmt: String =
            if (XsmDbApi().limit != null) XsmDbApi().limit.coQtyLmt else "- -"
        viewBinding.xsmCgtLimitTv.text = "配额：$coQtyLmt"
        adapter = XsmGoodsAdapter(context!!, false)
        errorView = EmptyLayout(context)
        viewBinding.xsmGoodsRecycler.recyclerView.verticalLayoutManager(context)
        viewBinding.xsmGoodsRecycler.errorView(errorView)
        viewBinding.xsmGoodsRecycler.recyclerView.setAdapter(adapter)
        adapter.setRecItemClick(object :
            RecyclerItemCallback<Cigarette, XsmGoodsAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: Cigarette,
                tag: Int,
                holder: XsmGoodsAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                // Asks the presenter for that cigarette's limits. The reply comes back through
                // upList with the same position and holder.
                p.getCgtLmts(model, position, holder)
            }
        })
        viewBinding.xsmGoodsRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.refresh()
            }

            // Load-more does nothing, so only pull-to-refresh reloads data.
            override fun onLoadMore(page: Int) {}
        })
        // Tapping ascending while it is active turns it off and sets "0". Otherwise descending is
        // greyed, ascending is highlighted and the value becomes "1". For example, "2" then a tap
        // here gives "1".
        viewBinding.priceAscending.setOnClickListener { view ->
            //升序
            if (sorting == "1") {
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceAscending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_EAEAEA
                    )
                )
                sorting = "0"
            } else {
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceDescending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_EAEAEA
                    )
                )
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                viewBinding.priceAscending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_ffcc00
                    )
                )
                sorting = "1"
            }
            adapter.sorting(sorting)
        }
        // This mirrors the ascending button. A tap while "2" is active resets to "0". Otherwise
        // ascending is greyed, descending is highlighted and the value becomes "2".
        viewBinding.priceDescending.setOnClickListener { view ->
            //降序
            if (sorting == "2") {
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceDescending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_EAEAEA
                    )
                )
                sorting = "0"
            } else {
                sorting = "2"
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceAscending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_EAEAEA
                    )
                )
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                viewBinding.priceDescending.setBackgroundColor(
                    Utill.getColor(
                        resources,
                        R.color.color_ffcc00
                    )
                )
            }
            adapter.sorting(sorting)
        }
        viewBinding.xsmCgtAddCartBtn.setOnClickListener { view ->
            if (!XsmUtil.checkOrderingTime(
                    XsmDbApi().merchant.beginDate + " " + XsmDbApi().merchant.orderBeginTime,
                    XsmDbApi().merchant.endDate + " " + XsmDbApi().merchant.orderEndTime
                )
            ) {
                toast("不是订烟期，不能加入购物车")
                return@setOnClickListener
            }
            //添加购物车presenter
            val request = adapter.request
            // request!! throws if the adapter has no map. An empty map sends nothing.
            if (request!!.isNotEmpty()) {
                val list = ArrayList<Cart>()
                // The loop walks adapter.goods, not the shown rows. Items filtered out by search
                // or screening still go into the cart if their quantity is above zero. Codes in
                // request that match no goods entry are skipped.
                for (cigarette in adapter.goods) {
                    if (request!!.containsKey(cigarette.cgtCode) && request.get(cigarette.cgtCode) != null && request.get(
                            cigarette.cgtCode
                        )!! > 0
                    ) {
                        val cart = Cart()
                        cart.setCgtCode(cigarette.cgtCode)
                        // The name is URL-encoded as UTF-8. The requested and ordered quantities
                        // are both set to the chosen quantity.
                        cart.setCgtName(URLEncoder.encode(cigarette.cgtName, "UTF-8"))
                        cart.setPrice(cigarette.price)
                        cart.setReqQty(request!!.get(cigarette.cgtCode).toString() + "")
                        cart.setOrdQty(request!!.get(cigarette.cgtCode).toString() + "")
                        list.add(cart)
                    }
                }
                p.addCart(list)
            }
        }
        // A quantity change recomputes the summary bar. A favourite toggle calls the presenter's
        // add or delete for that cgtCode.
        adapter.listener = object : XsmGoodsAdapter.Listener {
            override fun reqestChange() {
                orderReqestChange()
            }

            override fun updateFavorite(cgtCode: String, isFav: Boolean, cigarette: Cigarette) {
                if (isFav) {
                    p.addFavorite(cgtCode)
                } else {
                    p.deleteFavorite(cgtCode)
                }
            }
        }
        viewBinding.searchGoods.setSearchViewListener(object : SearchView.SearchViewListener {
            override fun onClear() {
                // Pull-to-refresh is switched off while a search is active and switched back on
                // here when the box is cleared. This keeps a refresh from replacing the search
                // results.
                viewBinding.xsmGoodsRecycler.recyclerView.setRefreshEnabled(true)
                viewBinding.xsmGoodsRecycler.refreshEnabled(true)
                p.clearSearch()
            }

            override fun onSearch(text: String) {
                viewBinding.xsmGoodsRecycler.recyclerView.setRefreshEnabled(false)
                viewBinding.xsmGoodsRecycler.refreshEnabled(false)
                p.onSearch(text)
            }

            // Only the typed text is forwarded. The button-search callback is ignored.
            override fun onResult(text: String) {
                p.onResult(text)
            }

            override fun onSearchByButton(text: String) {}
        })
    }

    /**
     * Recomputes the summary bar from adapter.goods and adapter.request. It counts only goods
     * whose quantity is present and above zero.
     */
    private fun orderReqestChange() {
        val request = adapter.request
        val list: MutableList<Cart> = ArrayList()
        var cgtQty = 0
        var specialQty = 0
        var amount = 0
        for (cigarette in adapter.goods) {
            if (request!!.containsKey(cigarette.cgtCode) && request[cigarette.cgtCode] != null && request[cigarette.cgtCode]!! > 0) {
                val cgtreqQty = request[cigarette.cgtCode]!!
                // The price string goes through yuanToFen and stringToInt to become an integer, so
                // the totals are summed as whole numbers. fenToYuan converts the total back for
                // display. For example, a price mapped to 1250 with quantity 3 adds 3750 to
                // amount.
                val price: Int =
                    StringParse.stringToInt(StringParse.yuanToFen(cigarette.price))
                cgtQty += cgtreqQty
                amount += price * cgtreqQty
                // Items whose isCoMulti is not "1" count as 异型, and the rest are counted as 常规.
                // For example, 5 of a "1" item and 2 of another give 订量7, 常规5, 异型2.
                if (!"1".equals(cigarette.isCoMulti)) {
                    //计入异型数量
                    specialQty += cgtreqQty
                }
                val cart = Cart()
                cart.setCgtCode(cigarette.cgtCode)
                cart.setCgtName(URLEncoder.encode(cigarette.cgtName, "UTF-8"))
                cart.setPrice(cigarette.price)
                cart.setReqQty(request[cigarette.cgtCode].toString() + "")
                cart.setOrdQty(request[cigarette.cgtCode].toString() + "")
                list.add(cart)
            }
        }
        // request.size counts every key, including zero or null quantities and codes missing from
        // goods. So 规格 can exceed the number of items that were summed.
        viewBinding.xsmCgtSpecificationsTv.setText("规格：" + request.size)
        viewBinding.xsmCgtQtyTv.setText("订量：" + cgtQty)
        viewBinding.xsmCgtNormalQtyTv.setText("常规：" + (cgtQty - specialQty))
        viewBinding.xsmCgtSpecialQtyTv.setText("异型：" + specialQty)
        viewBinding.xsmCgtAmountTv.setText("合计：" + StringParse.fenToYuan(amount.toString() + ""))
    }

    /**
     * Each time the page becomes visible, the presenter is initialised and the summary is
     * recomputed from the adapter's current quantities.
     */
    override fun onVisible() {
        super.onVisible()
        p.init()
        orderReqestChange()
    }

    /**
     * Network errors produce no on-screen message here.
     */
    override fun showLoadingError(errorType: NetError) {}


    fun initData() {}
}
