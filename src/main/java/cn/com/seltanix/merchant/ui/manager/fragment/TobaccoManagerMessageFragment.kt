/*
 * Lists leaving-message sessions for the manager back office and opens one in
 * TobaccoManagerMessageActivity on tap. Each time the fragment becomes visible, it shows a
 * progress dialog, asks the presenter to refresh and clears the search box. Pull-to-refresh does
 * the same without the dialog. The presenter returns results through upDate, which keeps only
 * sessions whose status is "0", and through stopRefresh, which ends the pull indicator. Typing in
 * the search box passes the text to p.search, and clearing the box searches with an empty string.
 */
package cn.com.seltanix.merchant.ui.manager.fragment

import android.os.Bundle

import cn.com.seltanix.merchant.adapter.TobaccoLeavingMessageSessionAdapter
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.databinding.FragmentTobaccoManagerMessageBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManagerMessage
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerMessageActivity
import cn.com.seltanix.merchant.view.manager.ViewTobaccoManagerMessage
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.widget.SearchView

import java.util.ArrayList

/**
 * @ClassName:      TobaccoManagerMessageFragment
 * @Description:    管理后台留言列表
 */
class TobaccoManagerMessageFragment : BaseFragment<PresentTobaccoManagerMessage, FragmentTobaccoManagerMessageBinding>(), ViewTobaccoManagerMessage {
    private lateinit var errorView: StateView
    lateinit var adapter: TobaccoLeavingMessageSessionAdapter

    override fun newP() = PresentTobaccoManagerMessage(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    /**
     * Runs each time the fragment is shown, so the list is reloaded on every return rather than
     * kept from before.
     */
    override fun onVisible() {
        super.onVisible()
        showProgressDialog("加载中……")
        p.onRefresh()
        viewBinding.search.text = ""
    }

    override fun showLoadingError(errorType: NetError) {

    }

    /**
     * Splits sessions by status: "0" goes to new, and any other value, null included, goes to old.
     * Only new is handed to the adapter. For example, statuses 0, 1, 0 give two rows.
     */
    override fun upDate(list: ArrayList<TobaccoLeavingMessageSession.ListBean>) {
        val new = arrayListOf<TobaccoLeavingMessageSession.ListBean>()
        val old = arrayListOf<TobaccoLeavingMessageSession.ListBean>()
        list.forEach {
            if("0"==it.status){
                new.add(it)
            }else{
                old.add(it)
            }
        }
        adapter.setData(new)
    }

    override fun stopRefresh() {
        // Ends the pull-to-refresh spinner once the presenter has finished.
        viewBinding.recycler.refreshState(false)
    }
    
    fun initUi() {
        adapter = TobaccoLeavingMessageSessionAdapter(context)
        errorView = StateView(context)
        // Single-column vertical list.
        viewBinding.recycler.recyclerView.verticalLayoutManager(this@TobaccoManagerMessageFragment.context)
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onLoadMore(page: Int) {

            }

            override fun onRefresh() {
                // Same reset as onVisible, without the progress dialog.
                viewBinding.search.text = ""
                p.onRefresh()
            }

        })
        adapter.setRecItemClick(object : RecyclerItemCallback<TobaccoLeavingMessageSession.ListBean, TobaccoLeavingMessageSessionAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: TobaccoLeavingMessageSession.ListBean?, tag: Int, holder: TobaccoLeavingMessageSessionAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                // The tapped session is turned into JSON with Gson and passed under the key
                // "tobaccoLeavingMessageSession", so the activity must read that same key. A null
                // model becomes the JSON text null.
                Router.newIntent(context)
                        .to(TobaccoManagerMessageActivity::class.java)
                        .putString("tobaccoLeavingMessageSession",Gson().toJson(model))
                        .launch()
            }
        })
        viewBinding.recycler.recyclerView.adapter = adapter
        viewBinding.search.searchViewListener = object : SearchView.SearchViewListener {
            // Clearing the box runs an empty search.
            override fun onClear() {
                p.search("")
            }

            // Null text is skipped and does not count as a clear; onClear handles clearing with an
            // empty query.
            override fun onSearch(text: String?) {
                text?.let {
                    p.search(it)
                }
            }

            override fun onResult(text: String?) {

            }

            override fun onSearchByButton(text: String?) {

            }

        }
    }

    fun initData() {

    }
}
