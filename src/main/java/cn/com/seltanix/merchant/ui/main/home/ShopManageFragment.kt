/*
 * Shows a shop-management home tab with a grid of service entries and a paged list of today's
 * bills, both filled through the two upDate callbacks of ViewShopManage. initData runs initUi,
 * which creates both adapters, the shared StateView and the refresh/load-more listener, so it must
 * finish before any callback reaches the lateinit fields. An empty bill list or a load error swaps
 * the bill list to the StateView. Tapping a service opens it through Utills, tapping a bill opens
 * its detail screen by trade number, and the header opens the turnover screen.
 */
package cn.com.seltanix.merchant.ui.main.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.HomeTurnoverBillAdapter
import cn.com.seltanix.merchant.adapter.ServiceGridAdapter
import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentShopManageBinding
import cn.com.seltanix.merchant.present.main.home.PresentShopManage
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.main.home.ViewShopManage
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseFragment

class ShopManageFragment : BaseFragment<PresentShopManage, FragmentShopManageBinding>(), ViewShopManage
{
    // Created in initUi, so an upDate(List) call before initUi throws because the field is
    // uninitialized.
    private lateinit var adapter: ServiceGridAdapter

    private lateinit var turnoverBillAdapter: HomeTurnoverBillAdapter


    // The list's empty/error view; showLoadingError resets its message before showing it.
    private lateinit var errorView: StateView


    // Picks the grid from the entry count: up to 5 entries get one span each (3 entries give 3
    // spans), 6 to 10 get 5 spans so they wrap, and more than 10 switch to a two-row horizontal
    // staggered grid. An empty list hides the grid but still passes the empty list to the adapter.
    override fun upDate(data: List<HomeView>) {
        if (data.isEmpty()) {
            viewBinding.homeServiceShopManageRecycler.visibility = View.GONE
        }else {
            viewBinding.homeServiceShopManageRecycler.visibility = View.VISIBLE
            if (data.size <= 5) {
                viewBinding.homeServiceShopManageRecycler.gridLayoutManager(context, data.size)
            } else if (data.size > 10) {
                viewBinding.homeServiceShopManageRecycler.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            } else {
                viewBinding.homeServiceShopManageRecycler.gridLayoutManager(context, 5)
            }
        }
        adapter.setData(data)

    }

    // The error type is not read, so network failures and the synthetic empty-data error show the
    // same "no transactions today" state.
    override fun showLoadingError(errorType: NetError) {
        errorView.setMsg("今日暂无交易", R.mipmap.home_no_data)
        viewBinding.homeOrderShopManageRecycler.showError()
    }

    // Page 1 replaces the rows and scrolls back to the top, and later pages append. The page count
    // assumes 10 rows per page: a total of 23 gives 23 / 10 = 2 plus 1 for the remainder, so 3
    // pages, which the list uses to stop load-more after the last page.
    override fun upDate(data: ListDate<DayBills, DayBillTotal>) {
        if (data.pageNumber == 1) {
            viewBinding.homeOrderShopManageRecycler.recyclerView.smoothScrollToPosition(0)
            turnoverBillAdapter.setData(data.rows)
        } else {
            turnoverBillAdapter.addData(data.rows)
        }
        //计算总页数
        val allPage = data.total / 10 + if (data.total % 10 > 0) 1 else 0
        viewBinding.homeOrderShopManageRecycler.recyclerView.setPage(data.pageNumber, allPage)
        // Checks the adapter rather than data.rows, so an empty later page keeps the rows already
        // shown.
        if (turnoverBillAdapter.itemCount<1){
            showLoadingError(NetError("无数据返回异常", 3))
        }else{
            viewBinding.homeOrderShopManageRecycler.setDisplayState(2)
        }

    }


    override fun newP(): PresentShopManage = PresentShopManage(this)

    fun initUi(){
        adapter = ServiceGridAdapter(requireActivity())
        adapter.setRecItemClick(object : RecyclerItemCallback<HomeView, ServiceGridAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: ServiceGridAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                model?.let{
                    Utills.enterHomeView(this@ShopManageFragment,it)
                }
            }
        })
        viewBinding.homeServiceShopManageRecycler.adapter = adapter
        turnoverBillAdapter = HomeTurnoverBillAdapter(false, true, context)
        turnoverBillAdapter.setRecItemClick(object : RecyclerItemCallback<DayBills, HomeTurnoverBillAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: DayBills,
                tag: Int,
                holder: HomeTurnoverBillAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                BillDetialsActivity.init(context, model.tradeNo)
            }
        })
        errorView = StateView(context)
        errorView.setMsg("今日暂无交易", R.mipmap.home_no_data)
        viewBinding.homeOrderShopManageRecycler.errorView(errorView)
        viewBinding.homeOrderShopManageRecycler
            .recyclerView.verticalLayoutManager(context)
        viewBinding.homeOrderShopManageRecycler.recyclerView.adapter = turnoverBillAdapter
        viewBinding.homeOrderShopManageRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.homeOrderShopManageRecycler
            .recyclerView.verticalDivider(R.color.no, R.dimen.space_2)
            .horizontalDivider(R.color.no, R.dimen.space_2)
        // Load-more forwards the list's own page number to the presenter, while refresh requests
        // page 0.
        viewBinding.homeOrderShopManageRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onLoadMore(pagerNum: Int) {
                p.tradeSearch(pagerNum)
            }

            override fun onRefresh() {
                p.tradeSearch(0)

            }


        })
        // The list starts in the empty state until the first page arrives.
        viewBinding.homeOrderShopManageRecycler.showError()


        viewBinding.homeOrderShopManageHead.setOnClickListener {
            Router.newIntent(requireActivity()).to(TurnoverActivity::class.java).launch()
        }

    }

    // Runs the base visibility handling first, then forwards each visibility change to the
    // presenter.
    override fun onVisible() {
        super.onVisible()
        p.onVisible()
    }


    override fun initData(savedInstanceState: Bundle?) {
        initUi()

    }




}
