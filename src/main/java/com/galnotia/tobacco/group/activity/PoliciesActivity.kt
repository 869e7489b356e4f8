/*
 * Shows a list of policies loaded through PoliciesPresent, which calls upData with each page and
 * showLoadingError on failure. initUi builds the empty-state view, the adapter with its tap
 * handler, the head bar, and a recycler with a divider and refresh and load-more listeners. It
 * calls p.init() last, once the recycler is fully set up. upData merges each page into the adapter
 * and reports the paging state back to the recycler.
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
import com.galnotia.tobacco.group.databinding.ActivityPoliciesBinding
import com.galnotia.tobacco.group.present.PoliciesPresent
import com.galnotia.tobacco.group.view.PoliciesView

/**
 * Lists policies 10 per page. Tapping an item opens PolicyActivity with that policy.
 */
class PoliciesActivity: BaseActivity<PoliciesPresent, ActivityPoliciesBinding>(),
    PoliciesView {

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PoliciesPresent = PoliciesPresent(this)

    /**
     * Page 1, or any pageNumber at or below 1, replaces the rows. Higher pages are appended to the
     * rows already shown.
     */
    override fun upData(sData: ListDate<Policies, Policies>) {
        if (sData.pageNumber > 1) {
            adapter.addData(sData.rows)
        } else {
            adapter.setData(sData.rows)
        }
        //每页10条，向上取整得总页数
        var pages = sData.total / 10
        // Rounds up to a whole page: total 46 gives 46 / 10 = 4 with remainder 6, so 5 pages. A
        // total of 0 gives 0 pages.
        if (sData.total % 10 > 0) {
            pages++
        }
        // The recycler gets the page just loaded and the rounded-up page count for its load-more
        // paging.
        viewBinding.recycler.recyclerView.setPage(sData.pageNumber, pages)
        // If there are no rows after the update, the empty-state view is shown. The NetError built
        // here is not read by showLoadingError.
        if (adapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The error type is not used. Every failure shows the StateView registered in initUi.
     */
    override fun showLoadingError(errorType: NetError) {
        viewBinding.recycler.showError()
    }

    /**
     * Both fields are set only in initUi, so upData must not run before it.
     */
    lateinit var adapter: PoliciesAdapter//列表适配器
    lateinit var error: StateView//错误提示视图

    fun initData() {

    }
    fun initUi() {
        val context: Context = this
        error = StateView(context)
        error.setMsg("暂无信息", R.mipmap.home_no_data)
        adapter = PoliciesAdapter(context)
        // The tapped Policies is sent as Gson JSON under "policy", the key PolicyActivity expects.
        // A null model does nothing.
        adapter.setRecItemClick(object : RecyclerItemCallback<Policies, PoliciesAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Policies?, tag: Int, holder: PoliciesAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model!=null){
                    val bundle: Bundle = Bundle()
                    bundle.putString("policy", Gson().toJson(model))
                    Router.newIntent(this@PoliciesActivity).to(PolicyActivity::class.java).setBundle(bundle).launch()
                }
            }
        })
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("政策相关")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        viewBinding.recycler.recyclerView.verticalLayoutManager(context)
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
        // Refresh always requests "1". Load-more sends the recycler's page number as a String.
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.getList("1")
            }

            override fun onLoadMore(page: Int) {
                p.getList("$page")
            }
        })
        viewBinding.recycler.recyclerView.verticalDivider(R.color.color_EAEAEA,R.dimen.space_1)
        viewBinding.recycler.recyclerView.adapter = adapter
        viewBinding.recycler.errorView(error)
        // The list starts on the "暂无信息" state until the first non-empty upData.
        viewBinding.recycler.showError()

        // p.init() runs after the adapter, listeners and error view are attached.
        p.init()
    }
}
