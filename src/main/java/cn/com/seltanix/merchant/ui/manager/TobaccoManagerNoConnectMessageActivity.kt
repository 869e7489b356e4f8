/*
 * Lists the closed message sessions and opens one in TobaccoManagerMessageActivity when tapped.
 * The presenter supplies sessions through upDate, which keeps only those whose status is not "0".
 * Each resume and each pull-to-refresh clears the search box and asks the presenter to refresh.
 * Otherwise the search box forwards its text to the presenter's search.
 */
package cn.com.seltanix.merchant.ui.manager

import android.os.Bundle

import cn.com.seltanix.merchant.adapter.TobaccoLeavingMessageSessionAdapter
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.databinding.ActivityTobaccoManagerNoConnectMessageBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoNoonnectManagerMessage
import cn.com.seltanix.merchant.view.manager.ViewTobaccoManagerMessage
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.SearchView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TobaccoManagerNoConnectMessageActivity : BaseActivity<PresentTobaccoNoonnectManagerMessage, ActivityTobaccoManagerNoConnectMessageBinding>(),
    ViewTobaccoManagerMessage {

    override fun newP(): PresentTobaccoNoonnectManagerMessage {
        return PresentTobaccoNoonnectManagerMessage(this)
    }

    fun initData() {

    }

    // Only closed sessions (status other than "0") are shown here
    override fun upDate(list: ArrayList<TobaccoLeavingMessageSession.ListBean>) {
        val openList = ArrayList<TobaccoLeavingMessageSession.ListBean>()
        val closedList = ArrayList<TobaccoLeavingMessageSession.ListBean>()
        for (datum in list) {
            if ("0" == datum.status) {
                openList.add(datum)
            } else {
                closedList.add(datum)
            }
        }
        // setData replaces the adapter's contents, so each update shows only the closed sessions
        // of the latest list.
        adapter.setData(closedList)
    }

    lateinit var adapter: TobaccoLeavingMessageSessionAdapter
    fun initUi() {
        viewBinding!!.headBar.setLeftMsg("返回")
        viewBinding!!.headBar.setMidMsg("已关闭消息")
        viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        adapter = TobaccoLeavingMessageSessionAdapter(context)
        errorView = StateView(context)
        viewBinding!!.recycler.recyclerView.verticalLayoutManager(context)
        viewBinding!!.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            // Pull-to-refresh empties the search box and then refreshes; load-more does nothing,
            // so this list has no paging.
            override fun onRefresh() {
                viewBinding!!.search.setText("")
                p.onRefresh()
            }

            override fun onLoadMore(page: Int) {}
        })
        adapter.setRecItemClick(object : RecyclerItemCallback<TobaccoLeavingMessageSession.ListBean, TobaccoLeavingMessageSessionAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: TobaccoLeavingMessageSession.ListBean,
                tag: Int,
                holder: TobaccoLeavingMessageSessionAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)

                // Passes the tapped session as Gson JSON under the key that
                // TobaccoManagerMessageActivity.initData reads back into messageShop.
                Router.newIntent(context)
                    .to(TobaccoManagerMessageActivity::class.java)
                    .putString("tobaccoLeavingMessageSession", Gson().toJson(model))
                    .launch()
            }
        })
        viewBinding!!.recycler.recyclerView.adapter = adapter
        // Clearing the box searches with an empty string. Typed text is searched only when it is
        // non-null, and the result and button callbacks do nothing.
        viewBinding!!.search.setSearchViewListener(object : SearchView.SearchViewListener {
            override fun onClear() {
                p.search("")
            }

            override fun onResult(text: String?) {}
            override fun onSearchByButton(text: String?) {}
            override fun onSearch(text: String?) {
                if (text != null) {
                    p.search(text)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    private lateinit var errorView: StateView
    override fun showLoadingError(errorType: NetError) {
    }

    /**
     * Ends the list's refresh indicator once the presenter finishes loading.
     */
    override fun stopRefresh() {
        viewBinding!!.recycler.refreshState(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initData and each return from a
        // session thread, so the list is reloaded whenever the screen comes back into view.
        showProgressDialog("加载中……")
        p.onRefresh()
        viewBinding!!.search.setText("")
    }

}
