/*
 * Shows a paged, refreshable list of activities loaded through the presenter's waitList and opens
 * a tapped row in the detail screen with the action "check". onVisible calls the presenter's init
 * with no type. Results come back through upData, which replaces rows on page 1, appends them
 * otherwise and recomputes the page count. showLoadingError brings the empty-state view to the
 * front whenever the adapter holds no rows. initUi must run before any presenter callback, since
 * those callbacks read the lateinit adapter and error view.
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
import com.galnotia.tobacco.group.databinding.FragmentCheckActivityBinding
import com.galnotia.tobacco.group.present.PresentCheckActivity
import com.galnotia.tobacco.group.view.ViewCheckActivity

class CheckActivityFragment: BaseFragment<PresentCheckActivity, FragmentCheckActivityBinding>(), ViewCheckActivity {

    override fun initData(savedInstanceState: Bundle?) {

        initData()
        initUi()
    }

    override fun onVisible() {
        super.onVisible()
        // The presenter is initialised again each time the fragment becomes visible; unlike the
        // type-filtered list, nothing is passed to it.
        p.init()
    }

    lateinit var adapter: ActivitiesAdapter

    lateinit var error: StateView

    override fun upData(sData: ListDate<Activities, Activities>?) {

        if (sData != null){

            if (sData.pageNumber == 1){
                this.mViewBinding.checkActivityRecycler.recyclerView.smoothScrollToPosition(0)
                adapter.setData(sData.rows)
            }else{
                adapter.addData(sData.rows)
            }

            val page = sData.total / 10

            // The page count rounds up at ten rows. For example, total 41 is 4 full pages plus 1
            // row, so 5; total 40 gives 4.
            val page1 = if (sData.total % 10 > 0) page + 1 else page.toInt()

            mViewBinding.checkActivityRecycler.recyclerView.setPage(sData.pageNumber, page1)

            if (adapter.itemCount<1) showLoadingError(NetError("无数据返回异常", 3))
            else mViewBinding.checkActivityRecycler.setDisplayState(2)


        }else{
            // With no result, the existing rows stay, and only an adapter that is already empty
            // falls back to the empty state.
            adapter.notifyDataSetChanged()

            if (adapter.itemCount<1)  showLoadingError(NetError("无数据返回异常", 3))
        }
    }

    override fun showLoadingError(errorType: NetError) {
        // errorType is ignored, and the message and image are the same for every failure.
        error.setMsg("暂无活动", R.mipmap.home_no_data)
        this.mViewBinding.checkActivityRecycler.showError()
    }

    override fun newP(): PresentCheckActivity {
        return PresentCheckActivity(this)
    }

    fun initData(){


    }
    fun initUi(){

        this.mViewBinding.checkActivityRecycler.recyclerView.verticalLayoutManager(context)

        error = StateView(context)
        adapter = ActivitiesAdapter(requireContext())
        adapter.setRecItemClick(object : RecyclerItemCallback<Activities, ActivitiesAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Activities?, tag: Int, holder: ActivitiesAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)

                model?.let {
                    val bundle = Bundle()
                    bundle.putString("activity", Gson().toJson(it))
                    // The detail screen gets the row as Gson JSON, a fixed action "check" and a
                    // fixed type "0", rather than a type held by this fragment.
                    bundle.putString("action", "check")
                    bundle.putString("type", "0")
                    Router.newIntent(requireActivity()).to(ActivityDetailActivity::class.java).setBundle(bundle).launch()
                }
            }
        })
        error.setMsg("暂无活动", R.mipmap.home_no_data)
        this.mViewBinding.checkActivityRecycler.recyclerView.setAdapter(adapter)
        this.mViewBinding.checkActivityRecycler.errorView(error)
        // The list starts on the empty view until the first upData call that leaves rows in the
        // adapter.
        this.mViewBinding.checkActivityRecycler.showError()
        this.mViewBinding.checkActivityRecycler.recyclerView.useDefLoadMoreView()
        this.mViewBinding.checkActivityRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onLoadMore(page: Int) {
                // Load-more passes the recycler's page number as a string, while refresh always
                // restarts from "1".
                p.waitList("" + page)
            }

            override fun onRefresh() {
                p.waitList("1")
            }
        })
    }
}
