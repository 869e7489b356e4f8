/*
 * Builds a home screen with two rows of shortcut entries (homeMain and homeServiceRecycler) and a
 * paged list of DayBills. upView sorts the incoming HomeView entries by viewCode into the top row
 * or the service grid, and picks the grid layout from how many entries the grid gets. upDate fills
 * the bill list page by page and works out the page count from the total. initUi must run before
 * upView, upDate or showLoadingError, because it creates the adapters and the error view that
 * those methods dereference with !!. Taps in either shortcut list go through Utills.enterHomeView,
 * bill taps open BillDetialsActivity with the trade number, and the list header opens
 * TurnoverActivity.
 */
package cn.com.seltanix.merchant.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.HomeTurnoverBillAdapter
import cn.com.seltanix.merchant.adapter.HomeViewAdapter
import cn.com.seltanix.merchant.adapter.ServiceGridAdapter
import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentHomeBinding
import cn.com.seltanix.merchant.present.main.PresentHome
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.main.ViewHome
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.seltanix.base.dialog.WebDialog
import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.conf.Lennon

class HomeFragment : BaseFragment<PresentHome, FragmentHomeBinding>(), ViewHome {

    /**
     * Adapter for the service grid; initUi creates it and upView fills it.
     */
    private var adapter: ServiceGridAdapter? = null
    private var viewAdapter: HomeViewAdapter? = null

    /**
     * Adapter for the bill list; upDate replaces its data on page 1 and appends on any other page.
     */
    private var turnoverBillAdapter: HomeTurnoverBillAdapter? = null
    /**
     * Empty-state view that initUi attaches to homeOrderRecycler; showLoadingError sets its
     * message and image.
     */
    private var errorView: StateView? = null

    override fun newP(): PresentHome = PresentHome(this)

    /**
     * The empty initData() runs before initUi.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }
    override fun upInform(data: String?) {
        // The dialog is shown only for non-null, non-empty text, so the !! cannot throw here.
        if (!TextUtils.isEmpty(data)) WebDialog(context, data!!).show()//通知框
    }
    /**
     * Each entry goes to appTop, to appService or nowhere. nameMap records every code handled so
     * far, and a repeated code replaces the earlier map entry.
     */
    override fun upView(data: List<HomeView>) {
        // Set when the data already has online_store, so the fallback entry below is not added a
        // second time.
        var newS = false
        val appTop = ArrayList<HomeView>()
        val appService = ArrayList<HomeView>()
        val nameMap: MutableMap<String, HomeView> = HashMap()
        data.forEach { homeView ->
            when (homeView.viewCode) {
                "adminCode" -> {
                    // nameMap gets the current code only after this branch, so this is true only
                    // for a repeated adminCode that follows an activityCode.
                    if (nameMap.containsKey("activityCode") && nameMap.containsKey("adminCode"))
                        nameMap["activityCode"]?.let { appTop.remove(it) }
                    // These codes fill appTop up to four entries, and any further ones go to the
                    // service grid.
                    if (appTop.size >= 4) {
                        appService.add(homeView)
                    } else {
                        appTop.add(homeView)
                    }
                }
                "activityCode" -> {
                    // activityCode is placed only when no adminCode came before it; an adminCode
                    // that comes later removes it after the loop.
                    if (!nameMap.containsKey("adminCode")) {
                        if (appTop.size >= 4) {
                            appService.add(homeView)
                        } else {
                            appTop.add(homeView)
                        }
                    }
                }
                "statement",
                "collection",
                "member_pre_order"
                -> {
                    if (appTop.size >= 4) {
                        appService.add(homeView)
                    } else {
                        appTop.add(homeView)
                    }
                }
                "xsm" -> {
                    appService.add(homeView)
                }
                "member_management",
                "cloudhorn",
                "shop",
                "turnover",
                "tobaccoInfo",
                "transit_cases",
                "tobacco_group",
                "tobacco_borrowed",
                "logistics",
                "test"
                -> {
                    appService.add(homeView)
                }
                "online_store" -> {
                    newS = true
                    appService.add(homeView)
                }
                else -> {
                    // Unrecognised codes are kept only with an http jumpUrl: in the top row when
                    // areaCode is "top", otherwise in the grid. This path does not check the
                    // four-entry limit.
                    if ("top" == homeView.areaCode && !TextUtils.isEmpty(homeView.jumpUrl) && homeView.jumpUrl.startsWith("http")) {
                        appTop.add(homeView)
                    } else if (!TextUtils.isEmpty(homeView.jumpUrl)&& homeView.jumpUrl.startsWith("http")) {
                        appService.add(homeView)
                    }

                }
            }
            nameMap[homeView.viewCode] = homeView
        }
        // Example: [statement, collection, activityCode, adminCode] puts all four in appTop,
        // because adminCode is not yet in nameMap while it is handled. This removal then leaves
        // [statement, collection, adminCode].
        if (nameMap.containsKey("activityCode") && nameMap.containsKey("adminCode"))
            nameMap["activityCode"]?.let { appTop.remove(it) }
        // This guarantees appService holds at least one entry, so the span count set below is
        // never zero.
        if (!newS) {
            val service = HomeView()
            service.viewCode = "online_store"
            service.viewName = "线上商城"
            appService.add(service)
        }
        //测试使用
        if (Lennon.isTest()) {
            val soundTest = HomeView()
            soundTest.viewCode = "sound_test"
            soundTest.viewName = "语音测试"
            appService.add(soundTest)
            val crashTest = HomeView()
            crashTest.viewCode = "crash_test"
            crashTest.viewName = "日志上传测试"
            appService.add(crashTest)
            val pushTest = HomeView()
            pushTest.viewCode = "push_test"
            pushTest.viewName = "推送测试"
            appService.add(pushTest)
        }

        // Up to 5 entries use one span per entry, 6 to 10 use 5 spans, and more than 10 use two
        // horizontal staggered rows. For example, 3 entries give a span count of 3, and 12 give
        // the horizontal layout.
        if (appService.size <= 5) {
            viewBinding.homeServiceRecycler.gridLayoutManager(context, appService.size)
        } else if (appService.size > 10) {
            viewBinding.homeServiceRecycler.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        } else {
            viewBinding.homeServiceRecycler.gridLayoutManager(context, 5)
        }
        adapter!!.setData(appService)
        if (appTop.isEmpty()) {
            viewBinding.homeMain.visibility = View.GONE
        } else {
            // The span count equals the number of top entries.
            viewBinding.homeMain.verticalStaggeredLayoutManager(appTop.size)
            viewBinding.homeMain.adapter = viewAdapter
            viewBinding.homeMain.visibility = View.VISIBLE
            viewAdapter!!.setData(appTop)
        }

    }

    /**
     * errorType is ignored, so every call shows the same fixed message and image.
     */
    override fun showLoadingError(errorType: NetError) {
        errorView!!.setMsg("今日暂无交易", R.mipmap.home_no_data)
        viewBinding.homeOrderRecycler.showError()
    }

    /**
     * Builds all three adapters with their tap handlers, plus the error view. upView, upDate and
     * showLoadingError rely on these being set.
     */
    fun initUi() {
        viewBinding.headBar.setMidMsg(resources.getString(R.string.app_name))
        p.inform()
        viewAdapter = HomeViewAdapter(context)
        viewBinding.homeServiceRecycler.gridLayoutManager(context, 5)
        adapter = ServiceGridAdapter(requireActivity())
        viewAdapter!!.setRecItemClick(object :
            RecyclerItemCallback<HomeView, HomeViewAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: HomeViewAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                model?.apply {
                    Utills.enterHomeView(this@HomeFragment, this)
                }
            }
        })
        adapter!!.setRecItemClick(object :
            RecyclerItemCallback<HomeView, ServiceGridAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: ServiceGridAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                model?.apply {
                    Utills.enterHomeView(this@HomeFragment, this)
                }
            }
        })
        viewBinding.homeServiceRecycler.adapter = adapter
        // Refresh and load-more on the service grid do nothing.
        viewBinding.homeServiceRecycler.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {}
            override fun onLoadMore(page: Int) {}
        })
        viewBinding.homeOrderRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            // Refresh asks tradeSearch for page 0, and load-more passes on the page number the
            // recycler supplies.
            override fun onRefresh() {
                p.tradeSearch(0)
            }

            override fun onLoadMore(page: Int) {
                p.tradeSearch(page)
            }
        })
        turnoverBillAdapter =
            HomeTurnoverBillAdapter(false, true, context)
        turnoverBillAdapter!!.setRecItemClick(object :
            RecyclerItemCallback<DayBills, HomeTurnoverBillAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: DayBills,
                tag: Int,
                holder: HomeTurnoverBillAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                // model is non-null in this callback, unlike the HomeView callbacks, which guard
                // with ?.
                BillDetialsActivity.init(context, model.tradeNo)
            }
        })
        errorView = StateView(context)
        viewBinding.homeOrderRecycler.errorView(errorView)
        viewBinding.homeOrderRecycler.recyclerView.verticalLayoutManager(context)
        viewBinding.homeOrderRecycler.recyclerView.adapter = turnoverBillAdapter
        viewBinding.homeOrderRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.homeOrderHead.setOnClickListener {
            Router.newIntent(requireActivity())
                .to(TurnoverActivity::class.java).launch()
        }
    }

    /**
     * init() runs every time the fragment becomes visible, not only the first time.
     */
    override fun onVisible() {
        super.onVisible()
        p.init()
    }

    /**
     * Page 1 replaces the list and scrolls to the top; any other pageNumber appends the rows.
     */
    fun upDate(data: ListDate<DayBills, DayBillTotal>) {
        if (data.pageNumber == 1) {
            viewBinding.homeOrderRecycler.recyclerView.smoothScrollToPosition(0)
            turnoverBillAdapter!!.setData(data.rows)
        } else {
            turnoverBillAdapter!!.addData(data.rows)
        }
        // The page count is total divided by 10, rounded up. A total of 23 gives 2, and the
        // remainder 3 adds one more, so 3 pages.
        var page = data.total / 10
        if (data.total % 10 > 0) page++
        viewBinding.homeOrderRecycler.recyclerView.setPage(data.pageNumber, page)
        // If the adapter is still empty after the update, the empty state is shown through
        // showLoadingError.
        if (turnoverBillAdapter!!.itemCount < 1)
            showLoadingError(NetError("", 3))
    }

    fun initData() {

    }

}
