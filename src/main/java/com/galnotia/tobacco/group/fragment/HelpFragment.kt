/*
 * Shows a paged, refreshable list of help requests and opens a tapped one in the help screen with
 * type "comment". The presenter is built by newP and started from onVisible, and it returns each
 * page through upData. Refresh asks getMessages for page "1", and load-more asks for the page the
 * recycler reports. upData replaces rows on page 1, appends later pages and recomputes the page
 * count, and showLoadingError brings up the empty-state view whenever the adapter holds no rows.
 * initUi must run before those callbacks, which use the lateinit adapter and error view.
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
import com.galnotia.tobacco.group.databinding.FragmentHelpBinding
import com.galnotia.tobacco.group.present.PresentHelp
import com.galnotia.tobacco.group.view.ViewHelp

class HelpFragment: BaseFragment<PresentHelp, FragmentHelpBinding>(), ViewHelp {

    override fun initData(savedInstanceState: Bundle?) {

        initData()
        initUi()
    }

    override fun onVisible() {
        super.onVisible()
        p.init()
    }

    lateinit var adapter: HelpsAdapter
    lateinit var error: StateView

    override fun upData(sData: ListDate<Help, Help>?) {

        if (sData != null){

            // Page 1 replaces the rows and scrolls to the top, while any other page number appends
            // to what is already shown.
            if (sData.pageNumber == 1){
                this.mViewBinding.helpRecycler.recyclerView.smoothScrollToPosition(0)
                adapter.setData(sData.rows)
            }else{
                adapter.addData(sData.rows)
            }

            val page = sData.total / 10

            // Pages hold ten rows and round up. For example, total 15 gives 1 full page plus a
            // remainder of 5, so 2 pages.
            val page1 = if (sData.total % 10 > 0) page + 1 else page.toInt()

            mViewBinding.helpRecycler.recyclerView.setPage(sData.pageNumber, page1)

            // The check uses the adapter's count after merging, so an empty later page still shows
            // the rows loaded earlier.
            if (adapter.itemCount<1) showLoadingError(NetError("无数据返回异常", 3))
            else mViewBinding.helpRecycler.setDisplayState(2)


        }else{
            // A null result keeps the current rows; the empty view only appears if the adapter had
            // none.
            adapter.notifyDataSetChanged()

            if (adapter.itemCount<1)  showLoadingError(NetError("无数据返回异常", 3))

        }

    }

    override fun newP(): PresentHelp {
        return PresentHelp(this)
    }

    override fun showLoadingError(errorType: NetError) {
        // The passed NetError is not used, so every call shows the same "暂无求助" message.
        error.setMsg("暂无求助", R.mipmap.home_no_data)
        this.mViewBinding.helpRecycler.showError()

    }

    fun initData(){


    }
    fun initUi(){

        error = StateView(context)
        error.setMsg("暂无求助", R.mipmap.home_no_data)
        adapter = HelpsAdapter(requireContext())
        adapter.setRecItemClick(object : RecyclerItemCallback<Help, HelpsAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Help?, tag: Int, holder: HelpsAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)

                model?.let {
                    val bundle = Bundle()
                    bundle.putString("help", Gson().toJson(it))
                    bundle.putString("type", "comment")
                    Router.newIntent(requireActivity()).to(HelpActivity::class.java).setBundle(bundle).launch()
                }

            }
        })

        this.mViewBinding.helpRecycler.recyclerView.verticalLayoutManager(context)

        this.mViewBinding.helpRecycler.recyclerView.setAdapter(adapter)
        this.mViewBinding.helpRecycler.errorView(error)
        // Until the first page with rows arrives, the error view with the empty message is what
        // shows.
        this.mViewBinding.helpRecycler .showError()
        this.mViewBinding.helpRecycler.recyclerView.useDefLoadMoreView()
        this.mViewBinding.helpRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onRefresh() {
                p.getMessages("1")
            }

            override fun onLoadMore(page: Int) {
                p.getMessages("$page")

            }
        })

    }
}
