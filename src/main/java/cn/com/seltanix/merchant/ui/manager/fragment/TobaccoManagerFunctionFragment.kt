/*
 * Shows the manager back office's function grid. On every resume the presenter is asked to load
 * entries, and upView puts them into a three-column grid. Tapping an entry passes it to
 * Utills.enterManagerHomeView with this fragment, and pull-to-refresh calls getHomeView again. The
 * adapter is created in initUi, which runs from initData(savedInstanceState), so upView depends on
 * that setup having run first.
 */
package cn.com.seltanix.merchant.ui.manager.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import cn.com.seltanix.merchant.ReportJPushService
import cn.com.seltanix.merchant.adapter.ServiceGridAdapter
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentTobaccoManagerFunctionBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManagerFunction
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.manager.ViewTobaccoManagerFunction
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.galnotia.cn.utill.base.BaseFragment

/**
 * @ClassName:      TobaccoManagerFunctionFragment
 * @Description:    管理后台功能列表
 */
@SuppressLint("SetTextI18n")
class TobaccoManagerFunctionFragment : BaseFragment<PresentTobaccoManagerFunction, FragmentTobaccoManagerFunctionBinding>(), ViewTobaccoManagerFunction {

    /**
     * Created in initUi and filled by upView.
     */
    lateinit var adapter: ServiceGridAdapter

    override fun upView(data: List<HomeView>) {
        // The ReportJPushService onBind call runs on a thread of its own, so the grid is filled
        // without waiting for it.
        Thread {
            ReportJPushService().onBind(null)
        }.start()
        adapter.setData(data)
    }

    override fun newP() = PresentTobaccoManagerFunction(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun showLoadingError(errorType: NetError) {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on first creation, so coming back from a function
        // screen shows fresh entries.
        p.init()
    }

    fun initUi() {
        // The stored account name follows a fixed prefix.
        viewBinding.loginAccount.text = "当前登录账号：${Utills.readAccount()}"
        adapter = ServiceGridAdapter(context)
        // A null model is ignored, so only real entries are passed on for navigation.
        adapter.setRecItemClick(object : RecyclerItemCallback<HomeView, ServiceGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: HomeView?, tag: Int, holder: ServiceGridAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                model?.let {
                    Utills.enterManagerHomeView(this@TobaccoManagerFunctionFragment, it)
                }
            }
        })
        viewBinding.functionRecycler.recyclerView.adapter = adapter
        // Three cells per row.
        viewBinding.functionRecycler.recyclerView.gridLayoutManager(context, 3)

        viewBinding.functionRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.getHomeView()
            }

            override fun onLoadMore(page: Int) {

            }
        })
    }

    fun initData() {

    }
}
