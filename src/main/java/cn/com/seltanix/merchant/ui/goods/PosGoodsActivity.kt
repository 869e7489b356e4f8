/*
 * Shows a store's goods in one paged list that switches between tobacco and non-tobacco items,
 * with search, barcode scan and unit-price sort. The launching intent must carry the store as a
 * JSON "shop" extra. Every change of tab, filter or sort goes through refresh(), which asks the
 * presenter for page 1, and load-more asks for later pages. The presenter reports back through
 * upData for tobacco goods and updata for non-tobacco goods. barCode, priceSort, stockSort, the
 * search text and isTobaccoGoods are shared filter state, and most entry points reset them before
 * reloading.
 */
package cn.com.seltanix.merchant.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.NormalGoodsAdapter
import cn.com.seltanix.merchant.adapter.TobaccoGoodsAdapter
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.com.seltanix.merchant.databinding.ActivityPosGoodsBinding
import cn.com.seltanix.merchant.present.goods.PresentPosGoods
import cn.com.seltanix.merchant.view.goods.ViewPosGoods
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.SearchScanView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * 商品管理：卷烟 / 非卷烟商品列表
 */
class PosGoodsActivity : BaseActivity<PresentPosGoods, ActivityPosGoodsBinding>(), ViewPosGoods {
    /**
     * Tobacco list adapter; it is on the recycler by default and after showTobaccoGoods().
     */
    lateinit var adapter: TobaccoGoodsAdapter
    /**
     * Non-tobacco list adapter; it is put on the recycler only by unshowTobaccoGoods().
     */
    lateinit var normalGoodsAdapter: NormalGoodsAdapter
    /**
     * Empty or error view that reads "暂无商品"; tapping it clears the search and barcode and reloads.
     */
    private lateinit var errorView: StateView
    private lateinit var progressBar: ProgressBar
    /**
     * Set by onScan; onResume clears it once instead of wiping the barcode that onActivityResult
     * has just applied.
     */
    private var flag = false//扫码返回时 跳过onResume中的重置与刷新
    /**
     * Read from the "shop" extra in initData(); UI setup and onResume return early while it is
     * uninitialized.
     */
    lateinit var shop: Shop//门店数据
    /**
     * Barcode filter from a scan; onActivityResult sets it, and a pull to refresh, the error view
     * or a tab switch clears it.
     */
    private var barCode = ""//条码搜索
    /**
     * Picks which presenter call refresh() makes and whether the "more" menu offers "添加商品".
     */
    var isTobaccoGoods = true//是否为卷烟/非卷烟
    /**
     * The "more" menu reads this value to label its two sort entries.
     */
    var priceSort = ""//单价排序  0升序  1降序  空为不排序
    private var stockSort = ""//库存排序
    /**
     * Handles a tobacco page: page 1 replaces the list and scrolls to the top, later pages append,
     * and empty or null rows show the error view.
     */
    override fun upData(data: ListDate<TobaccoGoods, TobaccoGoods>) {
        if (data.rows != null && data.rows.isNotEmpty()) {
            if (data.pageNumber == 1) {
                viewBinding.recycler.recyclerView.smoothScrollToPosition(0)
                adapter.data = data.rows
            } else {
                adapter.addData(data.rows)
            }
            // Rounds up for a page size of 10, so a total of 23 gives 2 + 1 = 3 pages and a total
            // of 20 gives 2.
            var totalPage = data.total / 10
            if (data.total % 10 > 0) {
                totalPage += 1
            }
            // Tells the recycler the current and last page, so load-more stops after the last
            // page.
            viewBinding.recycler!!.recyclerView.setPage(data.pageNumber, totalPage)
            if (adapter.itemCount < 1) {
                showLoadingError(NetError("", NetError.NoDataError))
            } else {
                viewBinding.recycler.displayState = 2
                // Shows the hint if any loaded item, on any page, has an empty box code and an
                // empty pack code.
                var tobaccoExist = false//提示语是否出现   查看商品中是否存在   盒烟码与条包码均为空 则提示出现
                for (i in adapter.dataSource) {
                    if (TextUtils.isEmpty(i.boxTobaccoShopGoodsCode) && TextUtils.isEmpty(i.packTobaccoShopGoodsCode)) {
                        tobaccoExist = true
                        break
                    }
                }
                viewBinding.hint.visibility = if (tobaccoExist) View.VISIBLE else View.GONE
            }
        } else {
            viewBinding.recycler!!.showError()
        }
    }

    /**
     * Non-tobacco counterpart of upData, with the same paging and total-page rounding.
     */
    override fun updata(data: ListDate<NormalGoods, NormalGoods>) {
        if (data.rows != null && data.rows.isNotEmpty()) {
            if (data.pageNumber == 1) {
                viewBinding.recycler.recyclerView.smoothScrollToPosition(0)
                normalGoodsAdapter.data = data.rows
            } else {
                normalGoodsAdapter.addData(data.rows)
            }
            var totalPage = data.total / 10
            if (data.total % 10 > 0) {
                totalPage += 1
            }
            viewBinding.recycler!!.recyclerView.setPage(data.pageNumber, totalPage)
            if (normalGoodsAdapter.itemCount < 1) {
                showLoadingError(NetError("", NetError.NoDataError))
            } else {
                viewBinding.recycler.displayState = 2
                // Here the hint appears when any loaded item has an empty normalShopGoodsCode.
                var tobaccoExist = false//提示语是否出现   查看商品中是否存在   条码为空 则提示出现
                for (i in normalGoodsAdapter.dataSource) {
                    if (TextUtils.isEmpty(i.normalShopGoodsCode)) {
                        tobaccoExist = true
                        break
                    }
                }
                viewBinding.hint.visibility = if (tobaccoExist) View.VISIBLE else View.GONE
            }
        } else {
            viewBinding.recycler!!.showError()
        }
    }

    /**
     * When the "shop" extra is missing, shop stays uninitialized: initUi() is skipped and the
     * activity finishes after the toast.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        if (::shop.isInitialized) {
            initUi()
        }
    }

    override fun newP(): PresentPosGoods = PresentPosGoods(this)

    /**
     * Must run after shop is set, because the presenter is initialized with it and the click
     * handlers serialize it.
     */
    fun initUi() {
        p.init(shop)
        normalGoodsAdapter = NormalGoodsAdapter(this@PosGoodsActivity)
        adapter = TobaccoGoodsAdapter(this@PosGoodsActivity)
        progressBar = ProgressBar(this@PosGoodsActivity)
        progressBar.indeterminateDrawable = resources.getDrawable(R.drawable.load_animate)
        // Tapping a tobacco item opens its details screen with the store and the item passed as
        // JSON.
        adapter.setRecItemClick(object : RecyclerItemCallback<TobaccoGoods, TobaccoGoodsAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: TobaccoGoods?, tag: Int, holder: TobaccoGoodsAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    Router.newIntent(this@PosGoodsActivity)
                        .to(TobaccoGoodsDetailsActivity::class.java)
                        .putString("shop", Gson().toJson(shop))//门店数据
                        .putString("tobaccoGoods", Gson().toJson(model))
                        .launch()
                }
            }
        })
        errorView = StateView(this@PosGoodsActivity)
        errorView.setMsg("暂无商品", R.mipmap.home_no_data)
        errorView.setOnClickListener {
            viewBinding.search.text = ""
            barCode = ""
            refresh()
        }

        // Tapping a non-tobacco item opens GoodsDetailsActivity with JSON extras in the same way.
        normalGoodsAdapter.setRecItemClick(object : RecyclerItemCallback<NormalGoods, NormalGoodsAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: NormalGoods?, tag: Int, holder: NormalGoodsAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    Router.newIntent(this@PosGoodsActivity)
                        .to(GoodsDetailsActivity::class.java)
                        .putString("shop", Gson().toJson(shop))//门店数据
                        .putString("normalGoods", Gson().toJson(model))
                        .launch()
                }
            }
        })
        viewBinding.headBar.setMidMsg("商品管理")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setRightMsg("更多")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            // Builds the "more" menu from the current state, so with priceSort "0" it offers
            // "取消单价排序" and "单价降序".
            override fun onRight() {
                super.onRight()
                val dialogStrings = arrayListOf<StringBean>()
                if (!isTobaccoGoods) {
                    dialogStrings.add(StringBean { "添加商品" })
                }
                dialogStrings.add(if ("0" == priceSort) StringBean { "取消单价排序" } else StringBean { "单价升序" })
                dialogStrings.add(if ("1" == priceSort) StringBean { "取消单价排序" } else StringBean { "单价降序" })
                val dialog = BottomSelectDialog(this@PosGoodsActivity, dialogStrings)
                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean?) {
                        dialog.dismiss()
                        // The menu reports back by label text, so these strings must match the
                        // labels built above.
                        when (model?.itemString) {
                            "单价升序" -> {
                                priceSort = "0"
                                viewBinding.recycler.showLoading()
                                refresh()
                            }
                            "单价降序" -> {
                                priceSort = "1"
                                viewBinding.recycler.showLoading()
                                refresh()
                            }
                            "取消单价排序" -> {
                                priceSort = ""
                                viewBinding.recycler.showLoading()
                                refresh()
                            }
                            "添加商品" -> {
                                //这个是非卷烟
                                if (!isTobaccoGoods) {
                                    Router.newIntent(this@PosGoodsActivity)
                                        .to(PosEditGoodActivty::class.java)
                                        .putString("shop", Gson().toJson(shop))//门店数据
                                        .launch()
                                }
                            }
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }

                })
                dialog.show(this@PosGoodsActivity)
            }
        })
        // Sets up the recycler once: error view, load-more footer, loading spinner and vertical
        // layout, with the tobacco adapter attached first.
        viewBinding.recycler!!.errorView(errorView)
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
        viewBinding.recycler!!.loadingView(progressBar)
        viewBinding.recycler.showLoading()
        viewBinding.recycler!!.recyclerView.verticalLayoutManager(this@PosGoodsActivity)
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            // The page number comes from the recycler's paging, which is set by setPage in the
            // data callbacks.
            override fun onLoadMore(page: Int) {
                refresh(page)
            }

            // Pull to refresh clears the search text and barcode but keeps the price sort.
            override fun onRefresh() {
                viewBinding.search.text = ""
                barCode = ""
                refresh()
            }

        })
        viewBinding.recycler.recyclerView.adapter = adapter
        viewBinding.search.setSearchViewListener(object : SearchScanView.SearchViewListener {
            // Button search reloads page 1 using the current search text and any barcode already
            // set.
            override fun onSearchByButton(text: String?) {
                refresh()
            }

            override fun onSearch(text: String?) {
            }

            override fun onResult(text: String?) {
                //未使用
            }

            override fun onScan() {
                flag = true
                val intent = Intent(this@PosGoodsActivity, CaptureActivity::class.java)
                // Request code 200 must match the check in onActivityResult.
                startActivityForResult(intent, 200)
            }

            override fun onClear() {
            }
        })
        // Any checked id other than the tobacco button is treated as the non-tobacco tab.
        viewBinding.posGoodsTable.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == viewBinding.posGoodsTobacco.id) {//卷烟
                showTobaccoGoods()
            } else {//非卷烟
                unshowTobaccoGoods()
            }
        }
    }

    /**
     * Each normal resume resets every filter and sort and reloads page 1, which also shows edits
     * made on the detail screens.
     */
    override fun onResume() {
        super.onResume()
        if (!::shop.isInitialized) {
            return
        }
        // Android delivers onActivityResult before onResume, so after a scan the barcode search
        // has already started and only the flag is cleared.
        if (flag) {
            flag = false
        } else {
            viewBinding.search.text = ""
            priceSort = ""
            stockSort = ""
            barCode = ""
            viewBinding.recycler.showLoading()
            refresh()
        }
    }

    /**
     * Besides the base handling, it also switches the recycler to its error view, for both empty
     * results and network failures.
     */
    override fun showLoadingError(errorType: NetError?) {
        super.showLoadingError(errorType)
        viewBinding.recycler!!.showError()
    }

    /**
     * 切换到非卷烟
     */
    private fun unshowTobaccoGoods() {
        // Clears all filters before swapping the adapter, so the new list starts unfiltered and
        // unsorted.
        viewBinding.search.text = ""
        priceSort = ""
        stockSort = ""
        barCode = ""
        isTobaccoGoods = false
        viewBinding.posGoodsTobacco.isChecked = false
        viewBinding.recycler.showLoading()
        viewBinding.posGoodsTobacco.setTextColor(Utill.getColor(resources, R.color.color_333333))
        viewBinding.posGoodsTobaccoLine.isChecked = false
        viewBinding.posGoodsNotTobaccoLine.isChecked = true
        viewBinding.posGoodsNotTobacco.setTextColor(Utill.getColor(resources, R.color.color_fd0202))
        viewBinding.recycler.recyclerView.adapter = normalGoodsAdapter
        refresh()
    }

    /**
     * 切换到卷烟
     */
    private fun showTobaccoGoods() {
        // Mirrors unshowTobaccoGoods: resets the filters, restores the highlight and the tobacco
        // adapter, then reloads.
        viewBinding.search.text = ""
        priceSort = ""
        stockSort = ""
        barCode = ""
        isTobaccoGoods = true
        viewBinding.posGoodsTobacco.isChecked = true
        viewBinding.posGoodsNotTobacco.setTextColor(Utill.getColor(resources, R.color.color_333333))
        viewBinding.posGoodsNotTobaccoLine.isChecked = false
        viewBinding.posGoodsTobaccoLine.isChecked = true
        viewBinding.posGoodsTobacco.setTextColor(Utill.getColor(resources, R.color.color_fd0202))
        viewBinding.recycler.showLoading()
        viewBinding.recycler.recyclerView.adapter = adapter
        refresh()
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("shop")) {
            // Parses the store JSON with Gson into a Shop.
            shop = Gson().fromJson(bundle.getString("shop"), object : TypeToken<Shop>() {}.type)
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    /**
     * 扫码完成后返回
     * requestCode  200
     * resultCode  -1
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles a successful result from the scanner started with request code 200.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // A missing "result" extra becomes an empty string, so barCode is set to "" and the
            // barcode filter is cleared.
            val result: String? =
                if (data != null && data.getStringExtra("result") != null) {
                    data.getStringExtra("result")!!
                } else {
                    ""
                }
            if (result != null) {
                XLog.e("result:   $result")
                barCode = result
                refresh()
            } else {
                this@PosGoodsActivity.toast("扫码识别错误")
            }
        }
    }

    /**
     * Always requests page 1 with the current barcode, search text and sort values; the data
     * callbacks then replace the list.
     */
    fun refresh() {
        if (isTobaccoGoods) {
            p.getTobaccoGoods(barCode, viewBinding.search.text, priceSort, stockSort, "1")
        } else {
            p.getNormalGoodsList(barCode, viewBinding.search.text, priceSort, stockSort, "1")
        }
    }

    /**
     * Used by load-more; any page other than 1 is appended by the data callbacks.
     */
    fun refresh(page: Int) {
        if (isTobaccoGoods) {
            p.getTobaccoGoods(barCode, viewBinding.search.text, priceSort, stockSort, "$page")
        } else {
            p.getNormalGoodsList(barCode, viewBinding.search.text, priceSort, stockSort, "$page")
        }
    }

}
