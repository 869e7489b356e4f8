/*
 * Lists one category's trade messages for a shop page by page and opens a message's web page when
 * it is tapped. The shop JSON, the category "type" and an optional "title" come from intent
 * extras, and the screen is built only if the shop was parsed. Refresh, load-more and taps on the
 * state view each call getTradeMessage(shop, type, page). upData receives each page and either
 * replaces or appends rows before updating the pager.
 */
package cn.com.seltanix.merchant.trade.management.ui

import android.os.Bundle

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.adapter.TradeMessageAdapter
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.databinding.ActivityTradeMessageListBinding
import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessageList
import cn.com.seltanix.merchant.trade.management.view.ViewTradeMessageList
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.net.NetProvide
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TradeMessageListActivity : BaseActivity<PresentTradeMessageList, ActivityTradeMessageListBinding>(),
    ViewTradeMessageList {

    private lateinit var adapter: TradeMessageAdapter
    lateinit var shop: Shop
    private lateinit var title: String
    lateinit var type: String
    private lateinit var errorView: StateView

    /**
     * Page 1 is a fresh load, so the list scrolls to the top and the rows replace the adapter
     * data. Any later page is appended.
     */
    override fun upData(data: ListDate<TradeMessage, TradeMessage>) {
        val page = data.pageNumber
        if (page == 1) {
            viewBinding.recycler.recyclerView.smoothScrollToPosition(0)
            adapter.setData(data.rows)
        } else {
            adapter.addData(data.rows)
        }
        // The page count is total divided by ten, rounded up. For a total of 25, 25/10 gives 2 and
        // the remainder 5 adds one, so 3 pages are passed to setPage.
        var pageSize =data.total/10
        if (data.total%10>0){
            pageSize+=1
        }
        viewBinding.recycler.recyclerView.setPage(data.pageNumber, pageSize)
        // An empty adapter after the update goes to showLoadingError, so the state view set up in
        // initUi is shown instead of a blank list.
        if (adapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        } else {
            viewBinding.recycler.setDisplayState(2)
        }
    }

    override fun newP(): PresentTradeMessageList = PresentTradeMessageList(this)

    /**
     * The error argument is ignored, so every failure shows the same state view.
     */
    override fun showLoadingError(errorType: NetError) {
        viewBinding.recycler.showError()
    }


    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg(title)
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        errorView = StateView(context)
        errorView.setMsg("暂无消息", R.mipmap.home_no_data)
        // Tapping the state view requests page 1 again, which gives a retry from the empty or
        // error state.
        errorView.setOnClickListener {
            p.getTradeMessage(shop, type, "1")
        }
        adapter = TradeMessageAdapter(this)
        adapter.setRecItemClick(object : RecyclerItemCallback<TradeMessage, TradeMessageAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: TradeMessage?,
                tag: Int,
                holder: TradeMessageAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    // The detail URL joins the service base URL with the shop's QR code and the
                    // message's article code as query parameters.
                    WebActivity.into(
                        this@TradeMessageListActivity.context,
                        "${NetProvide.getService().service.url}page/message_detail/index.html?shopQRCode=${shop.shopQRCode}&articleCode=${model.articleCode}"
                    )
                }
            }
        })
        viewBinding.recycler.errorView(errorView)
        viewBinding.recycler.recyclerView.verticalLayoutManager(context)
        viewBinding.recycler.recyclerView.adapter=adapter
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
        viewBinding.recycler.recyclerView.verticalDivider(R.color.color_EAEAEA, R.dimen.space_2)
        viewBinding.recycler.recyclerView.horizontalDivider(R.color.color_EAEAEA, R.dimen.space_2)
        viewBinding.recycler.showError()
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onLoadMore(page: Int) {
                p.getTradeMessage(shop, type, page.toString())
            }

            override fun onRefresh() {
                p.getTradeMessage(shop, type, "1")
            }
        })
        // This runs after the adapter is assigned, and upData reads adapter.
        p.init(shop, type)
    }


    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // initUi reads shop, type and title, so it runs only when the extras were parsed.
        if (::shop.isInitialized) initUi()
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("shop") && bundle.containsKey("type")) {
            shop = Gson().fromJson(bundle.getString("shop"), object : TypeToken<Shop>() {}.type)
            // The default applies when the value is null, and a missing title falls back to the
            // default header text.
            type = bundle.getString("type", "")
            title = bundle.getString("title", "行业消息")
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }
}
