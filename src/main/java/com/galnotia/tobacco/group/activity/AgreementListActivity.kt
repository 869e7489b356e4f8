/*
 * Shows the list of agreements in a refreshable recycler and opens the tapped agreement's content
 * in WebActivity. initUi installs the error view with a no-data message and shows it, opens a
 * progress dialog and asks the presenter for all agreements. The presenter is expected to answer
 * with upData on success or showLoadingError on failure. Pull-to-refresh repeats the same full
 * request, and load-more does nothing, so the list is never paged.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.adapter.AgreementAdapter
import com.seltanix.common.bean.IAgreement
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.databinding.ActivityAgreementListBinding
import com.galnotia.tobacco.group.present.PresentAgreementList

class AgreementListActivity : BaseActivity<PresentAgreementList, ActivityAgreementListBinding>() {
    /**
     * Holds the agreements; replaced wholesale by upData.
     */
    lateinit var adapter: AgreementAdapter<IAgreement>
    /**
     * Error/empty state view, configured once in initUi.
     */
    lateinit var error: StateView

    override fun newP(): PresentAgreementList {
        return PresentAgreementList(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {

    }

    fun initUi() {
        error = StateView(this)
        viewBinding.recycler.recyclerView.verticalLayoutManager(context)
        adapter = AgreementAdapter(context)
        viewBinding.recycler.recyclerView.adapter = adapter
        adapter.setRecItemClick(object : RecyclerItemCallback<IAgreement, AgreementAdapter.ViewHolder>() {
            // Rows with a null model are ignored; otherwise the agreement field is passed to
            // WebActivity.
            override fun onItemClick(position: Int, model: IAgreement?, tag: Int, holder: AgreementAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    WebActivity.into(context, model.agreement)
                }
            }
        })
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.getAllAgreement()
            }

            // Left empty because getAllAgreement already returns the whole list.
            override fun onLoadMore(page: Int) {

            }

        })
        viewBinding.headBar.setMidMsg("自律公约")
        viewBinding.headBar.setLeftMsg("返回")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        error.setMsg("暂无公约", R.mipmap.home_no_data)
        viewBinding.recycler.errorView(error)
        // The error view is shown before any data arrives, so an empty or failed load leaves the
        // no-data message in place.
        viewBinding.recycler.showError()
        showProgressDialog("正在加载……")
        p.getAllAgreement()
    }

    /**
     * The error type is not inspected; every load failure shows the same no-data state.
     */
    override fun showLoadingError(errorType: NetError) {
        viewBinding.recycler.showError()
    }

    /**
     * Converts the result to a mutable list for the adapter; a null result passes null to setData.
     */
    fun upData(data: List<IAgreement>?) {
        adapter.setData(data?.toMutableList())
    }
}
