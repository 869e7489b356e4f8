/*
 * Builds an activity-list screen with a titled head bar and a recycler backed by ActivityAdapter.
 * Tapping an item opens its jump link in WebActivity. Setup then ends by calling showLoadingError,
 * so the screen opens on the StateView error page. That page shows the no-activity message and
 * image.
 */
package cn.com.seltanix.merchant.ui.main

import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.ActivityAdapter
import cn.com.seltanix.merchant.bean.Activity
import cn.com.seltanix.merchant.bean.StringUtills
import cn.com.seltanix.merchant.databinding.FragmentActivityBinding
import cn.com.seltanix.merchant.present.main.PresentActivity
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseFragment

class ActivityFragment : BaseFragment<PresentActivity, FragmentActivityBinding>() {
    /**
     * Created in initRecycler; showLoadingError dereferences it with `!!`, so that method must not
     * run before initRecycler.
     */
    private var errorView: StateView? = null
    override fun initData(bundle: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        initView()
        initRecycler()
    }

    private var adapter: ActivityAdapter? = null
    private fun initRecycler() {
        viewBinding.activityRecycler.recyclerView.verticalLayoutManager(activity)
        // `context!!` requires the fragment to be attached when initData runs.
        adapter = ActivityAdapter(context!!)
         errorView = StateView(activity)
        viewBinding.activityRecycler.errorView(errorView)
        viewBinding.activityRecycler.recyclerView.adapter = adapter
        viewBinding.activityRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object :XRecyclerView.OnRefreshAndLoadMoreListener{
            override fun onRefresh() {
            }

            override fun onLoadMore(page: Int) {

            }
        })
        adapter!!.setRecItemClick(object :RecyclerItemCallback<Activity, ActivityAdapter.ViewHolder>(){
            override fun onItemClick(
                position: Int,
                model: Activity,
                tag: Int,
                holder: ActivityAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                // Only links starting with "http" are opened, which also admits https; empty links
                // or other schemes are ignored.
                if (!TextUtils.isEmpty(model.jumpChainUrl)&&model.jumpChainUrl.startsWith("http"))
                    WebActivity.into(activity,model.jumpChainUrl)
            }

        })
        // The error type passed here does not affect the result, because showLoadingError reads
        // its message and image from resources regardless of its argument.
        showLoadingError(NetError("无数据返回异常", 3))
    }

    override fun showLoadingError(errorType: NetError) {
        // The StateView must hold its message before showError is called on the recycler.
        errorView!!.setMsg(resources.getString(R.string.NoActivityError),R.mipmap.home_no_data)
        viewBinding.activityRecycler.showError()
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg(StringUtills.ACTIVITY)
    }

    fun initData() {}
    override fun newP(): PresentActivity {
        return PresentActivity(this)
    }
}
