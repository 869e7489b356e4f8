/*
 * Shows the current user's paged list of Activities for one type string and opens a detail screen
 * when a row is tapped. initData(savedInstanceState) runs initUi, which sets the lateinit adapter
 * and error view, so it must run before upData or showLoadingError. Becoming visible,
 * pull-to-refresh and load-more all ask the presenter for data with this type. Results come back
 * through upData, which fills the list and sets the pager, or shows the empty-state view.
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
import com.galnotia.tobacco.group.databinding.FragmentMineActivityBinding
import com.galnotia.tobacco.group.present.PresentMineActivity
import com.galnotia.tobacco.group.view.ViewMineActivity

class MineActivityFragment() : BaseFragment<PresentMineActivity, FragmentMineActivityBinding>(),ViewMineActivity {
    // The type is kept in the arguments, so a fragment the system restores keeps it.
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Falls back to an empty string when there are no arguments or no "type" key, as with the
     * no-argument constructor.
     */
    val type: String get() = arguments?.getString("type") ?: ""

    override fun upData(sData: ListDate<Activities, Activities>?) {
        if (sData!=null){
            // Page 1 replaces the rows and scrolls back to the top, while any later page appends
            // its rows to the ones already shown.
            if (sData.pageNumber==1){
                viewBinding.mineActivityRecycler.recyclerView.smoothScrollToPosition(0)
                adapter.setData(sData.rows)
            }else{
                adapter.addData(sData.rows)
            }
            // page count at 10 items per page
             var i =sData.total/10
            if (sData.total%10>0){
                i+=1
            }
            viewBinding.mineActivityRecycler.recyclerView.setPage(sData.pageNumber,i)
            // Checked after the rows are applied, so an empty first page shows the error view
            // instead of an empty list.
            if (adapter.itemCount<1){
                showLoadingError(NetError("无数据返回异常",3));
                return
            }
            viewBinding.mineActivityRecycler.setDisplayState(2);
        }else{
            // A null response leaves the current rows in place and shows the error view only when
            // nothing is listed.
            adapter.notifyDataSetChanged()
            if (adapter.getItemCount()<1){
                showLoadingError(NetError("无数据返回异常",3));
                return
            }
        }
    }

    override fun showLoadingError(errorType: NetError) {
        // errorType is ignored, and every error shows the same no-activities message and image.
        error.setMsg("暂无活动", R.mipmap.home_no_data)
        viewBinding.mineActivityRecycler.showError()
    }

    lateinit var adapter: ActivitiesAdapter
    override fun newP(): PresentMineActivity {
        return PresentMineActivity(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun  initData(){

    }

    lateinit var error: StateView
    fun initUi(){
        // Throws if the fragment is not attached to a context when this runs.
        adapter = ActivitiesAdapter(context!!)
        adapter.setRecItemClick(object : RecyclerItemCallback<Activities, ActivitiesAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: Activities?, tag: Int, holder: ActivitiesAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                if (model!=null){
                    val bundle = Bundle()
                    // The tapped model goes to the detail screen as a JSON string, together with
                    // the "mine" action and this fragment's type.
                    bundle.putString("activity", Gson().toJson(model))
                    bundle.putString("action","mine")
                    bundle.putString("type",type)
                    Router.newIntent(requireActivity())
                            .to(ActivityDetailActivity::class.java)
                            .setBundle(bundle)
                            .launch()
                }
            }
        });
        adapter.showStatus(true)
        error = StateView(context)
        error.setMsg("暂无活动", R.mipmap.home_no_data)
        viewBinding.mineActivityRecycler.errorView(error)
        // The error view stays visible until the first non-empty upData switches the display
        // state.
        viewBinding.mineActivityRecycler.showError()
        viewBinding.mineActivityRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.mineActivityRecycler.recyclerView.adapter =adapter
        viewBinding.mineActivityRecycler.recyclerView.verticalLayoutManager(context)

        viewBinding.mineActivityRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onRefresh() {
                // A refresh always asks for page "1", and load-more passes the page it is given as
                // a string, both with the same type.
                p.reportedList(type,"1")
            }

            override fun onLoadMore(page: Int) {
                p.reportedList(type,"$page")
            }
        })
    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every visibility change to visible, not only on first creation, so the list is
        // requested again each time.
        p.init(type)
    }
}
