/*
 * Shows marketing-campaign policies fetched through MarketingCampaignPresent, which reports back
 * through upData on success and showLoadingError on failure. initUi does all the setup: it builds
 * the adapter, the empty-state view, the head bar and the recycler listeners, then calls p.init().
 * Pull-to-refresh asks the presenter for page "1". Load-more asks for the page number that the
 * recycler passes in. upData replaces the rows on page 1 and appends them on later pages, then
 * gives the recycler the current page and the total page count.
 */
package com.galnotia.tobacco.group.activity

import android.content.Context
import android.os.Bundle

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.PoliciesAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.databinding.ActivityMarketingCampaignBinding
import com.galnotia.tobacco.group.present.MarketingCampaignPresent
import com.galnotia.tobacco.group.view.MarketingCampaignView

/**
 * Lists marketing-campaign policies 10 per page. Tapping an item opens PolicyActivity with that
 * policy.
 */
class MarketingCampaignActivity:BaseActivity<MarketingCampaignPresent,ActivityMarketingCampaignBinding>(),MarketingCampaignView{
    /**
     * initData is empty, so initUi does all the setup and must run before any presenter result
     * reaches upData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): MarketingCampaignPresent = MarketingCampaignPresent(this)

    /**
     * Both fields are assigned only in initUi. If upData or showLoadingError ran earlier, the
     * lateinit access would throw.
     */
    lateinit var adapter: PoliciesAdapter//列表适配器
    lateinit var error: StateView//错误提示视图
    /**
     * A pageNumber of 1 or less, including 0, replaces the rows. Only pages 2 and up are appended.
     * A refresh therefore clears the old pages.
     */
    override fun upData(sData: ListDate<Policies, Policies>) {
        if (sData.pageNumber > 1) {
            adapter.addData(sData.rows)
        } else {
            adapter.setData(sData.rows)
        }
        //每页10条，向上取整得总页数
        var pages = sData.total / 10
        // Rounds up to a whole page: total 31 gives 31 / 10 = 3 with remainder 1, so 4 pages. A
        // total of 0 gives 0 pages.
        if (sData.total % 10 > 0) {
            pages++
        }
        // The recycler gets the page just loaded and the rounded-up page count for its load-more
        // paging. Loading page 4 of 4 reports the last page.
        viewBinding.recycler.recyclerView.setPage(sData.pageNumber, pages)
        // If the list is still empty after the update, for example page 1 with no rows, the
        // empty-state view is shown instead of a refresh.
        if (adapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * errorType is not used. Every failure switches the recycler to the StateView that initUi
     * registers with errorView.
     */
    override fun showLoadingError(errorType: NetError) {
        viewBinding.recycler.showError()
    }

    fun initData() {

    }
    fun initUi(){
        val context: Context = this
        adapter = PoliciesAdapter(context)
        // A tap serializes the tapped Policies with Gson under the "policy" key, which
        // PolicyActivity reads back. A null model opens nothing.
        adapter.setRecItemClick(object : RecyclerItemCallback<Policies, PoliciesAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Policies?, tag: Int, holder: PoliciesAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model!=null){
                    val bundle: Bundle = Bundle()
                    bundle.putString("policy", Gson().toJson(model))
                    Router.newIntent(this@MarketingCampaignActivity).to(PolicyActivity::class.java).setBundle(bundle).launch()
                }
            }
        })
        error = StateView(context)
        error.setMsg("暂无信息", R.mipmap.home_no_data)

        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("营销活动")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        // p.init() runs after the adapter exists but before the recycler has its listener and
        // adapter attached.
        p.init()

        viewBinding.recycler.recyclerView.verticalLayoutManager(context)
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
        // The recycler passes the page as an Int. It is turned into the String that getList takes,
        // so page 3 is sent as "3".
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.getList("1")
            }

            override fun onLoadMore(page: Int) {
                p.getList("$page")
            }
        })
        viewBinding.recycler.recyclerView.adapter = adapter
        viewBinding.recycler.errorView(error)
        // The recycler starts on the "暂无信息" view and keeps it until upData delivers at least one
        // row.
        viewBinding.recycler.showError()
    }
}
