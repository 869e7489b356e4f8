/*
 * Shows the trade tab: a grid of service entries and a paged list of trade messages for the
 * presenter's shop, filled through the two upData callbacks of ViewTradeService. initData runs
 * initUi, which creates both adapters, the shared StateView and the refresh/load-more listener, so
 * it must finish before any callback reaches the lateinit fields. Paging asks the presenter for a
 * page number passed as a string. Tapping a message opens a web page built from the API base URL,
 * the shop's QR code and the article code. The header appears only when the entry list holds
 * certain view codes, and opens the message screen with the shop as JSON.
 */
package cn.com.seltanix.merchant.ui.main.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.ServiceGridAdapter
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentTradeShopBinding
import cn.com.seltanix.merchant.present.main.home.PresentTradeService
import cn.com.seltanix.merchant.trade.management.adapter.HomeTradeMessageAdapter
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.ui.TradeMessageActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.main.home.ViewTradeService
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseFragment

class TradeServiceFragment : BaseFragment<PresentTradeService, FragmentTradeShopBinding>(), ViewTradeService {

    private lateinit var adapter: ServiceGridAdapter

    private lateinit var tradeMessageAdapter: HomeTradeMessageAdapter


    private lateinit var errorView: StateView

    /**
     * Same paging as the bill list but with 15 rows per page: a total of 31 gives 31 / 15 = 2 plus
     * 1 for the remainder, so 3 pages. Page 1 replaces the rows and scrolls to the top, and later
     * pages append.
     */
    override fun upData(l: ListDate<TradeMessage, TradeMessage>) {
        if (l.pageNumber == 1) {
            viewBinding.homeTradeShopRecycler.recyclerView.smoothScrollToPosition(0)
            tradeMessageAdapter.setData(l.rows)
        } else {
            tradeMessageAdapter.addData(l.rows)
        }
        //计算总页数
        val allPage = l.total / 15 + if (l.total % 15 > 0) 1 else 0
        viewBinding.homeTradeShopRecycler.recyclerView.setPage(l.pageNumber, allPage)
        // Counts adapter items, not l.rows, so only a list with nothing shown at all gets the
        // empty state.
        if (tradeMessageAdapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        } else {
            viewBinding.homeTradeShopRecycler.setDisplayState(2)
        }

    }

    override fun upData(l: List<HomeView>) {

        // The header is shown if any entry has one of these three view codes. Nothing here hides
        // it again, so once shown it stays visible across later updates.
        l.forEach {
            if ("new_product_recommendation" == it.viewCode ||
                    "greetings" == it.viewCode ||
                    "Industry_news" == it.viewCode) {
                viewBinding.tradeShopHead.visibility = View.VISIBLE
            }
        }
        // Same layout choice as the shop tab: up to 5 entries get one span each, 6 to 10 get 5
        // spans, and more than 10 use a two-row horizontal staggered grid. An empty list hides the
        // grid but still clears the adapter.
        if (l.isEmpty()) {
            viewBinding.homeTradeShopServiceRecycler.visibility = View.GONE
        }else {
            viewBinding.homeTradeShopServiceRecycler.visibility = View.VISIBLE
            if (l.size <= 5) {
                viewBinding.homeTradeShopServiceRecycler.gridLayoutManager(context, l.size)
            } else if (l.size > 10) {
                viewBinding.homeTradeShopServiceRecycler.layoutManager =
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            } else {
                viewBinding.homeTradeShopServiceRecycler.gridLayoutManager(context, 5)
            }
        }
        adapter.setData(l)

    }

    override fun newP(): PresentTradeService = PresentTradeService(this)

    /**
     * Every error, including the synthetic empty-data one, shows the "no messages" state, because
     * the error type is not read.
     */
    override fun showLoadingError(errorType: NetError) {
        errorView.setMsg("暂无消息", R.mipmap.home_no_data)
        viewBinding.homeTradeShopRecycler.showError()
    }

    fun initUi() {
        adapter = ServiceGridAdapter(requireActivity())
        adapter.setRecItemClick(object : RecyclerItemCallback<HomeView, ServiceGridAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: ServiceGridAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                model?.let {
                    Utills.enterHomeView(this@TradeServiceFragment, it)
                }
            }
        })
        viewBinding.homeTradeShopServiceRecycler.adapter = adapter
        viewBinding.tradeShopHead.setOnClickListener {
            // A header tap does nothing while the presenter has no shop. When a shop is present,
            // it travels to the message screen as JSON under the "shop" key.
            p.shop?.let {
                Router.newIntent(requireActivity()).to(
                            TradeMessageActivity::class.java)
                        .putString("shop", Gson().toJson(p.shop)).launch()
            }

        }
        tradeMessageAdapter = HomeTradeMessageAdapter(context)
        tradeMessageAdapter.setRecItemClick(object : RecyclerItemCallback<TradeMessage, HomeTradeMessageAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: TradeMessage?,
                tag: Int,
                holder: HomeTradeMessageAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                model?.let {
                    // Builds the detail URL from the service base URL plus the message_detail page
                    // path, with the shop QR code and the tapped message's article code as query
                    // parameters.
                    WebActivity.into(
                        context,
                        "${App.apiService.service.url}page/message_detail/index.html?shopQRCode=${p.shop!!.shopQRCode}&articleCode=${model.articleCode}"
                    )
                }
            }
        })
        errorView = StateView(context)
        errorView.setMsg("暂无消息", R.mipmap.home_no_data)
        // Tapping the empty view reloads page "1", so the user can retry after an error or an
        // empty result.
        errorView.setOnClickListener {
            p.getTradeMessage("1")
        }
        viewBinding.homeTradeShopRecycler.errorView(errorView)
        viewBinding.homeTradeShopRecycler
            .recyclerView.verticalLayoutManager(context)
        viewBinding.homeTradeShopRecycler.recyclerView.adapter = tradeMessageAdapter
        viewBinding.homeTradeShopRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.homeTradeShopRecycler
            .recyclerView.verticalDivider(R.color.color_EAEAEA, R.dimen.space_2)
            .horizontalDivider(R.color.color_EAEAEA, R.dimen.space_2)
        // The list starts in the empty state until the first page arrives.
        viewBinding.homeTradeShopRecycler.showError()
        viewBinding.homeTradeShopRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            // Load-more forwards the list's page number as a string, while refresh always restarts
            // at "1".
            override fun onLoadMore(pagerNum: Int) {
                p.getTradeMessage(pagerNum.toString())
            }

            override fun onRefresh() {
                p.getTradeMessage("1")
            }


        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }





    fun initData() {

    }

    /**
     * Runs the base visibility handling first, then forwards each visibility change to the
     * presenter.
     */
    override fun onVisible() {
        super.onVisible()
        p.onVisible()
    }

}
