/*
 * Shows a price query list for one shop: the shop arrives as a JSON string in the launching
 * intent, and the screen is built only once that shop is parsed. Each user action (search, clear,
 * scan result, sort toggle, trade-price toggle, retry) updates the fields for keyboard text,
 * scanned code, sort order and trade-price visibility, then hands all of them to the presenter's
 * choseChange. Pull-to-refresh and load-more go to refresh and loadMore with the same state. The
 * presenter answers through upData, which either replaces or appends rows and then shows the list
 * or the error view.
 */
package cn.com.seltanix.merchant.trade.management.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.adapter.PriceInquiryAdapter
import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry
import cn.com.seltanix.merchant.trade.management.databinding.ActivityPriceInquiryBinding
import cn.com.seltanix.merchant.trade.management.present.PresentPriceInquiry
import cn.com.seltanix.merchant.trade.management.view.ViewPriceInquiry
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.XRecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.SearchScanView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class PriceInquiryActivity : BaseActivity<PresentPriceInquiry, ActivityPriceInquiryBinding>(), ViewPriceInquiry {
    lateinit var shop: Shop
    lateinit var errorView: StateView
    lateinit var adapter: PriceInquiryAdapter
    /**
     * Starts true, so trade prices are hidden at first; upData passes the negation to the adapter
     * on every response.
     */
    private var isHideTradePrice = true //是否隐藏批发价  默认显示,说明默认是隐藏
    /**
     * True means ascending; the two radio buttons and the "more" menu all write this flag before
     * querying.
     */
    private var upPrice = true //是否价格升序  默认是
    /**
     * Keyboard query text. Searching by button clears bar, and a scan result clears this, so a
     * query carries one of the two.
     */
    private var input = "" //键盘输入
    private var bar = "" //扫码获取

    /**
     * Page 1 replaces the rows and scrolls to the top, while later pages append. The total page
     * count assumes 10 rows per page. An empty adapter after the update is treated as an error, so
     * the retry view appears instead of a blank list.
     */
    override fun upData(data: ListDate<PriceInquiry, PriceInquiry>) {
        adapter.setShowPriceTrade(!isHideTradePrice)
        if (data.pageNumber == 1) {  // 第一页
            viewBinding.recycler.recyclerView.smoothScrollToPosition(0)
            adapter.setData(data.rows)
        } else {
            adapter.addData(data.rows)
        }
        // Rounds up, e.g. total 25 gives pages 2 with remainder 5, so totalPages is 3; total 20
        // gives exactly 2.
        val pages = data.total / 10
        val totalPages = if (data.total % 10 > 0) pages + 1 else pages //向上取整得到总页数
        viewBinding.recycler.recyclerView.setPage(data.pageNumber, totalPages)
        if (adapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        } else {
            viewBinding.recycler.setDisplayState(2)
        }
    }

    override fun newP(): PresentPriceInquiry {
        return PresentPriceInquiry(this)
    }

    /**
     * errorType is ignored; every failure shows the same retry view built in initUi.
     */
    override fun showLoadingError(errorType: NetError) {
        viewBinding.recycler.showError()
    }

    fun initUi() {
        viewBinding.headBar.midMsg = "价格查询"
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.rightMsg = "更多"
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // Labels are rebuilt each time the menu opens, so they offer the opposite of the
                // current trade-price and sort states.
                val data = arrayOf(
                        StringBean { return@StringBean "扫码查询" },
                        StringBean {
                            if (isHideTradePrice) "显示批发价" else "隐藏批发价"
                        },
                        StringBean {
                            if (upPrice) "↓价格降序" else "↑价格升序"
                        })
                val dialog = BottomSelectDialog(this@PriceInquiryActivity, data)
                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean) {
                        dialog.dismiss()
                        when (position) {
                            0 -> {
                                // Request code 200 must match the check in onActivityResult, or
                                // the scan result is dropped.
                                PermissionsUtil.enterScanActivityForResult(this@PriceInquiryActivity, CaptureActivity::class.java, null, 200)
                            }
                            1 -> {
                                isHideTradePrice = !isHideTradePrice
                                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
                            }
                            2 -> {
                                // Flips the order first, then syncs both radio buttons' colours
                                // and checked states to the new value before querying.
                                upPrice = !upPrice
                                when (upPrice) {
                                    true -> {
                                        viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                                        viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                                        upPrice = true
                                        viewBinding.priceDescending.isChecked = false
                                        viewBinding.priceAscending.isChecked = true
                                    }
                                    false -> {
                                        viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                                        viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                                        upPrice = false
                                        viewBinding.priceDescending.isChecked = true
                                        viewBinding.priceAscending.isChecked = false
                                    }
                                }
                                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
                            }
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show(this@PriceInquiryActivity)
            }
        })


        // onSearch and onResult do nothing, so typing alone never queries; only the button, clear
        // and scan actions do.
        viewBinding.search.setSearchViewListener(object : SearchScanView.SearchViewListener {
            override fun onSearch(search: String?) {
            }

            override fun onSearchByButton(search: String?) {
                input = search ?: ""
                bar = ""
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            }

            override fun onResult(result: String?) {

            }

            override fun onClear() {
                // Only the typed text is cleared, so a previous scanned code in bar still filters
                // the query.
                input = ""
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            }

            override fun onScan() {
                PermissionsUtil.enterScanActivityForResult(this@PriceInquiryActivity, CaptureActivity::class.java, null, 200)
            }
        })

        // 错误页面
        errorView = StateView(this)
        errorView.setMsg("查询失败,点击重试！", R.mipmap.home_no_data)
        // Tapping the error view retries with whatever search, scan and sort state is current.
        errorView.setOnClickListener(View.OnClickListener { p.choseChange(shop, input, bar, isHideTradePrice, upPrice) })

        adapter = PriceInquiryAdapter(this)
        viewBinding.recycler.recyclerView.verticalLayoutManager(this)
        viewBinding.recycler.recyclerView.setAdapter(adapter)
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
        viewBinding.recycler.errorView(errorView)
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.refresh(shop, input, bar, isHideTradePrice, upPrice)
            }

            override fun onLoadMore(page: Int) {
                // The page number comes from the list widget and is passed through unchanged to
                // the presenter.
                p.loadMore(shop, page, input, bar, isHideTradePrice, upPrice)
            }
        })
        // The two buttons act as a pair. Each state change sets the other button to the opposite
        // state, recolours both, and re-queries with the new order. For example, unchecking
        // ascending selects descending and sets upPrice to false.
        viewBinding.priceAscending.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                upPrice = true
                viewBinding.priceDescending.isChecked = false
                viewBinding.priceAscending.isChecked = true
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            } else {
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                upPrice = false
                viewBinding.priceDescending.isChecked = true
                viewBinding.priceAscending.isChecked = false
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            }
        }
        viewBinding.priceDescending.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                upPrice = false
                viewBinding.priceDescending.isChecked = true
                viewBinding.priceAscending.isChecked = false
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            } else {
                viewBinding.priceAscending.setTextColor(Utill.getColor(resources, R.color.color_ffffff))
                viewBinding.priceDescending.setTextColor(Utill.getColor(resources, R.color.color_333333))
                upPrice = true
                viewBinding.priceDescending.isChecked = false
                viewBinding.priceAscending.isChecked = true
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            }
        }
        // Runs last, after the adapter and listeners exist, because the presenter's reply reaches
        // upData, which uses the lateinit adapter.
        p.init(shop)
    }


    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // If the intent had no usable shop, the UI is never built; the toast's callback then
        // finishes the activity.
        if (::shop.isInitialized) initUi()
    }

    fun initData() {
        val bundle = intent.extras
        // Both a missing extras bundle and a missing "shop" key are rejected before parsing.
        if (bundle == null || !bundle.containsKey("shop")) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
            return
        }
        val type = object : TypeToken<Shop>() {
        }.type
        // Parses the JSON string extra into a Shop through Gson with a TypeToken; shop stays
        // uninitialized on the early-return path above.
        shop = Gson().fromJson(bundle.getString("shop"), type)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the scan request started with code 200 are handled; a
        // missing "result" extra becomes an empty string.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.getStringExtra("result") ?: ""
            if (bundle != null) {
                XLog.e("result:   $bundle")
                // The scanned code replaces the keyboard query, and the search box is emptied so
                // the visible text matches the cleared input.
                bar = bundle
                input = ""
                viewBinding.search.setText("")
                p.choseChange(shop, input, bar, isHideTradePrice, upPrice)
            } else {
                toast("扫码识别错误")
            }
        }
    }
}
