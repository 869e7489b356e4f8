/*
 * Shows a paged, refreshable list of activities for one type string and opens a detail screen when
 * a row is tapped. The presenter is built by newP and started from onVisible with the type. It
 * hands each page back through upData; pull-to-refresh asks for page 1 and load-more asks for the
 * page the recycler reports. upData replaces or appends rows and recomputes the page count, and
 * showLoadingError brings up the empty-state view whenever the adapter ends up empty. initUi has
 * to run before any presenter callback, because both callbacks use the lateinit adapter and error
 * view.
 */
package com.galnotia.tobacco.group.fragment

import android.os.Bundle

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.activity.ActivityDetailActivity
import com.galnotia.tobacco.group.adapter.ActivitiesAdapter
import com.galnotia.tobacco.group.base.BaseFragment
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.databinding.GroupFragmentActivityBinding
import com.galnotia.tobacco.group.present.PresentActivity
import com.galnotia.tobacco.group.view.ViewActivity

class ActivityFragment(): BaseFragment<PresentActivity, GroupFragmentActivityBinding>(), ViewActivity{

    // The type is kept in the arguments, so a fragment the system restores keeps it.
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Falls back to an empty string when the fragment was made with the no-argument constructor or
     * the key is absent, and that value is what the presenter and the detail screen then receive.
     */
    val type: String get() = arguments?.getString("type") ?: ""

    override fun initData(savedInstanceState: Bundle?) {

        initData()
        initUi()
    }

    override fun onVisible() {
        super.onVisible()

        // Runs each time the fragment becomes visible, so the presenter is initialised again with
        // the current type on every return.
        getP().init(type)
    }

    lateinit var adapter: ActivitiesAdapter

    lateinit var error: StateView

    override fun upData(sData: ListDate<Activities, Activities>?) {

        if (sData != null){

            // Page 1 means a fresh load, so rows are replaced and the list scrolls to the top; any
            // later page is appended below the rows already shown.
            if (sData.pageNumber == 1){
                this.mViewBinding.activityRecycler.recyclerView.smoothScrollToPosition(0)
                adapter.setData(sData.rows)
            }else{
                adapter.addData(sData.rows)
            }

            val page = sData.total / 10

            // Rounds up at ten rows per page. For example, total 23 gives 23 / 10 = 2 with
            // remainder 3, so 3 pages; total 20 gives exactly 2, and total 0 gives 0.
            val page1 = if (sData.total % 10 > 0)  page + 1 else page.toInt()

            mViewBinding.activityRecycler.recyclerView.setPage(sData.pageNumber, page1)

            if (adapter.itemCount<1) showLoadingError(NetError("无数据返回异常", 3))
             else mViewBinding.activityRecycler.setDisplayState(2)

        }else {
            // A null result adds no rows, and the adapter keeps what it had; the empty state
            // appears only if nothing was loaded before.
            adapter.notifyDataSetChanged()

            if (adapter.itemCount<1) showLoadingError(NetError("无数据返回异常", 3))
        }
    }

    override fun newP(): PresentActivity {
        return PresentActivity(this)
    }

    override fun showLoadingError(errorType: NetError) {
        // The NetError is not read, so every failure shows the same message and image.
        error.setMsg("暂无活动", R.mipmap.home_no_data)
        this.mViewBinding.activityRecycler.showError()
    }

    fun initData(){


    }
    fun initUi(){

        adapter = ActivitiesAdapter(requireContext())
        error = StateView(context)
        error.setMsg("暂无活动", R.mipmap.home_no_data)

        adapter.setRecItemClick(object : RecyclerItemCallback<Activities, ActivitiesAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Activities?, tag: Int, holder: ActivitiesAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)

                model?.let {
                    val bundle = Bundle()
                    bundle.putString("activity", Gson().toJson(it))
                    bundle.putString("type", type)
                    // The whole row is passed as Gson JSON together with this fragment's type; a
                    // null model opens nothing.
                    Router.newIntent(requireActivity()).to(ActivityDetailActivity::class.java).setBundle(bundle).launch()
                }
            }
        })

        this.mViewBinding.activityRecycler.recyclerView.verticalLayoutManager(context)
        this.mViewBinding.activityRecycler.recyclerView.setAdapter(adapter)
        this.mViewBinding.activityRecycler.errorView(error)
        // The list starts in the error view, so the empty message is what shows until the first
        // page with rows arrives.
        this.mViewBinding.activityRecycler .showError()
        this.mViewBinding.activityRecycler.recyclerView.useDefLoadMoreView()
        this.mViewBinding.activityRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onRefresh() {
                p.publishedList(type,"1")
            }

            override fun onLoadMore(page: Int) {
                p.publishedList(type, "$page")

            }
        })
    }
}
