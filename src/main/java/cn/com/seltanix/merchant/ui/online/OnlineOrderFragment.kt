/*
 * Shows online orders under three filter tabs and reloads them from the presenter whenever the
 * filter changes. The tab index, 0 to 2, is passed straight to p.getOrder, and upData swaps the
 * adapter's rows for whatever list it receives. initData builds the tabs before the list and then
 * requests index 0 itself.
 */
package cn.com.seltanix.merchant.ui.online

import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.OnlineOrderAdapter
import cn.com.seltanix.merchant.bean.OnlineOreder
import cn.com.seltanix.merchant.databinding.FragmentOnlineOrderBinding
import cn.com.seltanix.merchant.databinding.ItemOnlineOrderBinding
import cn.com.seltanix.merchant.present.online.PresentOnlineOrder
import cn.droidlover.xdroidmvp.base.SimpleViewBindingAdapter
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.google.android.material.tabs.TabLayout
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.utill.Utill

class OnlineOrderFragment : BaseFragment<PresentOnlineOrder, FragmentOnlineOrderBinding>()
{
    lateinit var adapter: OnlineOrderAdapter
    override fun initData(savedInstanceState: Bundle?) {
        initTab();
        initRecycler();
        // An explicit request is needed because TabLayout selects the first tab as it is added,
        // while no listener is attached yet.
        p.getOrder(0);
    }

    private fun initRecycler() {
        adapter = OnlineOrderAdapter(context);
        // The row callback adds nothing beyond the base implementation's behaviour.
        adapter.setRecItemClick(object :
            RecyclerItemCallback<OnlineOreder, SimpleViewBindingAdapter.ViewHolder<ItemOnlineOrderBinding>>() {
            override fun onItemClick(
                position: Int,
                model: OnlineOreder?,
                tag: Int,
                holder: SimpleViewBindingAdapter.ViewHolder<ItemOnlineOrderBinding>?
            ) {
                super.onItemClick(position, model, tag, holder)
            }
        })

        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object :
            XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                // Refresh requests the index of the selected tab.
                p.getOrder(viewBinding.tab.selectedTabPosition);
            }

            // Load-more requests nothing, so the list changes only on refresh or when a tab is
            // selected.
            override fun onLoadMore(page: Int) {
            }

        })
        viewBinding.recycler.recyclerView.verticalLayoutManager(context)
        viewBinding.recycler.recyclerView.adapter = adapter;
    }

    private fun initTab() {
        val tab = viewBinding.tab;
        // Tab positions 0, 1 and 2 follow the order of these addTab calls and are the values sent
        // to getOrder.
        tab.addTab(tab.newTab().setText("全部"));
        tab.addTab(tab.newTab().setText("待处理"));
        tab.addTab(tab.newTab().setText("已完成"));
        tab.setSelectedTabIndicatorColor(Utill.getColor(resources, R.color.color_fd0202));
        // The listener is attached after the tabs exist, so building them triggers no request.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tapping the already selected tab goes to onTabReselected, which does nothing, so
                // it does not reload; pull-to-refresh covers that case.
                if (tab != null) {
                    val position = tab.position
                    p.getOrder(position);
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun newP(): PresentOnlineOrder {
        return PresentOnlineOrder(this);
    }

    /**
     * The list shows only the most recent rows passed in, whichever tab requested them.
     */
    fun upData(l: ArrayList<OnlineOreder>) {
        // New orders replace the rows already in the adapter.
        adapter.setData(l)
    }

    override fun showLoadingError(errorType: NetError) {

    }
}
