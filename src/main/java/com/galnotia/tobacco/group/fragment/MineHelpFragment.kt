/*
 * Shows the current user's paged list of Help entries, with the same replace-or-append and
 * page-count logic as the activity list but without a type filter. initData(savedInstanceState)
 * runs initUi, which creates the lateinit error view and adapter before any data arrives. Becoming
 * visible and pull-to-refresh both call the presenter's init, and load-more calls getMineMessages
 * with the page number. Responses reach upData, and tapping a row opens HelpActivity with the
 * entry as JSON.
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
import com.galnotia.tobacco.group.activity.HelpActivity
import com.galnotia.tobacco.group.adapter.HelpsAdapter
import com.galnotia.tobacco.group.base.BaseFragment
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.databinding.FragmentMineHelpBinding
import com.galnotia.tobacco.group.present.PresentMineHelp
import com.galnotia.tobacco.group.view.ViewMineHelp

class MineHelpFragment : BaseFragment<PresentMineHelp, FragmentMineHelpBinding>(),ViewMineHelp {
    override fun upData(sData: ListDate<Help, Help>?) {
        if (sData!=null){
            // On page 1 the rows are replaced and the list scrolls to the top, while later pages
            // are appended.
            if (sData.pageNumber==1){
                viewBinding.mineHelpRecycler.recyclerView.smoothScrollToPosition(0)
                adapter.setData(sData.rows)
            }else{
                adapter.addData(sData.rows)
            }
            // page count at 10 items per page
            var i =sData.total/10
            if (sData.total%10>0){
                i+=1
            }
            viewBinding.mineHelpRecycler.recyclerView.setPage(sData.pageNumber,i)
            // Checked after the rows are applied, so an empty result shows the error view rather
            // than a blank list.
            if (adapter.itemCount<1){
                showLoadingError(NetError("无数据返回异常",3));
                return
            }
            viewBinding.mineHelpRecycler.setDisplayState(2);
        }else{
            // A null response keeps the existing rows and shows the error view only if the list is
            // empty.
            adapter.notifyDataSetChanged()
            if (adapter.getItemCount()<1){
                showLoadingError(NetError("无数据返回异常",3));
                return
            }
        }
    }

    override fun newP(): PresentMineHelp {
        return PresentMineHelp(this)
    }

    override fun showLoadingError(errorType: NetError) {
        // errorType is ignored, and the view shows the message set once in initUi.
        viewBinding.mineHelpRecycler.showError()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData(){

    }
    lateinit var adapter:HelpsAdapter
    lateinit var error:StateView
    fun initUi(){
         // Must exist before its message is set and it is handed to the recycler as its error view
         // below.
         error = StateView(context)
         adapter = HelpsAdapter(context!!)
         adapter.showStatus(true)
        adapter.setRecItemClick(object : RecyclerItemCallback<Help, HelpsAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: Help?, tag: Int, holder: HelpsAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    val bundle = Bundle()
                    bundle.putString("help", Gson().toJson(model))
                    // Here "type" carries the fixed value "mine", unlike the activity list, which
                    // passes its own type.
                    bundle.putString("type", "mine")
                    Router.newIntent(requireActivity())
                        .to(HelpActivity::class.java)
                        .setBundle(bundle)
                        .launch()
                }
            }
        })
        viewBinding.mineHelpRecycler.recyclerView.verticalLayoutManager(context)
        viewBinding.mineHelpRecycler.recyclerView.adapter=adapter
        error.setMsg("暂无求助", R.mipmap.home_no_data)
        // No showError call follows, so the list is not put into the error state until a response
        // arrives.
        viewBinding.mineHelpRecycler.errorView(error)
        viewBinding.mineHelpRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.mineHelpRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onRefresh() {
                // A refresh restarts through init rather than requesting page 1 with
                // getMineMessages.
                p.init()
            }

            override fun onLoadMore(page: Int) {
                // The requested page number is sent as a string.
                p.getMineMessages(page.toString()+"")
            }
        })

    }

    override fun onVisible() {
        super.onVisible()
        // Runs on every visibility change to visible, so the list is reloaded whenever the user
        // returns to it.
        p.init()
    }
}
