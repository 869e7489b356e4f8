/*
 * Shows the merchant's turnover as a paged bill list, with a row of up to three summary totals
 * above it. newP creates the presenter, and initRecycler runs before p.init(), so the adapters and
 * error view exist before the presenter calls back. The presenter delivers data through upTotal
 * and upDate. Pull-to-refresh and load-more go back to it, and an empty list or a failed load ends
 * in showLoadingError, which fills the StateView and switches the list to its error state.
 */
package cn.com.seltanix.merchant.ui.turnover

import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.BillSumAdapter
import cn.com.seltanix.merchant.adapter.TurnoverBillAdapter
import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.databinding.ActivityTurnoverBinding
import cn.com.seltanix.merchant.present.turnover.PresentTurnover
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity
import cn.com.seltanix.merchant.view.turnover.ViewTurnover
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TurnoverActivity : BaseActivity<PresentTurnover, ActivityTurnoverBinding>(), ViewTurnover {

  /**
   * Assigned in initRecycler; upDate dereferences it with !!, so a presenter callback arriving
   * before initUi would throw.
   */
  var adapter: TurnoverBillAdapter?=null
  /**
   * Registered as the list's error view; showLoadingError only changes its message and image.
   */
  var errorView:StateView?=null
  var billSumAdapter: BillSumAdapter?=null

   override fun newP(): PresentTurnover {
    return PresentTurnover(this)
  }

  // Show at most the first three totals
  override fun upTotal(data: List<KeyValue>) {
    val ds = mutableListOf<KeyValue>()
    // For example, five totals keep indices 0, 1 and 2, while two totals are copied unchanged.
    if(data.size>3){
       ds.add(data[0])
       ds.add(data[1])
       ds.add(data[2])
    }else{
      ds.addAll(data)
    }
    // The span count equals the number of totals shown, kept between one and three, so each total gets its own
    // column.
    viewBinding.totalRecycler.verticalStaggeredLayoutManager(ds.size.coerceAtLeast(1))
    billSumAdapter!!.setData(ds)
  }

  override fun upDate(data: ListDate<DayBills, DayBillTotal>) {
    // Page 1 is a refresh, so it replaces the rows and scrolls to the top. Any later page appends
    // to what is already shown.
    if(data.pageNumber==1){
      viewBinding.recycler.recyclerView.smoothScrollToPosition(0)
      adapter!!.setData(data.rows)
    }else{
      adapter!!.addData(data.rows)
    }
    // Page count at 10 items per page
    val total = if(data.total%10>0)data.total/10+1 else data.total/10
    viewBinding.recycler.recyclerView.setPage(data.pageNumber,total)
    // Checks the whole adapter, not just this page, so an empty later page after earlier rows does
    // not show the error.
    if(adapter!!.itemCount<1){
      showLoadingError(NetError("无数据返回异常", 3))
    }
  }

  override fun showLoadingError(errorType: NetError) {
    // Types 0 to 4 each get their own message and anything else a generic one, all with the same
    // image; upDate raises type 3 when nothing is listed.
    when (errorType.type) {
      0 -> errorView!!.setMsg("数据解析异常", R.mipmap.home_no_data)
      1 -> errorView!!.setMsg("网络无连接", R.mipmap.home_no_data)
      2 -> errorView!!.setMsg("身份验证异常", R.mipmap.home_no_data)
      3 -> errorView!!.setMsg("暂无数据", R.mipmap.home_no_data)
      4 -> errorView!!.setMsg("业务异常", R.mipmap.home_no_data)
      else -> errorView!!.setMsg("其他异常", R.mipmap.home_no_data)
    }
    viewBinding.recycler.showError()
  }


  override fun initData(savedInstanceState: Bundle?) {
    initData()
    initUi()
  }

  fun initUi(){
    initView()
    initLinstener()
    initRecycler()
    // Runs last so the list, adapters and listeners are ready before the presenter starts loading.
    p.init()
  }

  fun initData(){

  }

  private fun initRecycler() {
    // Starts with three columns; upTotal resets the span count once totals arrive.
    viewBinding.totalRecycler.verticalStaggeredLayoutManager(3)
    billSumAdapter = BillSumAdapter(this)
    viewBinding.totalRecycler.setAdapter(billSumAdapter)
    viewBinding.recycler.recyclerView.verticalLayoutManager(this)
    viewBinding.recycler.recyclerView.useDefLoadMoreView()
    adapter = TurnoverBillAdapter(false, true, this)
    viewBinding.recycler.recyclerView.adapter = adapter
    errorView = StateView(this)
    viewBinding.recycler.errorView(errorView)
    adapter!!.setRecItemClick(object : RecyclerItemCallback<DayBills, TurnoverBillAdapter.ViewHolder>() {
      override fun onItemClick(
        position: Int,
        model: DayBills,
        tag: Int,
        holder: TurnoverBillAdapter.ViewHolder
      ) {
        super.onItemClick(position, model, tag, holder)
        // Opens the detail screen keyed only by the tapped bill's tradeNo.
        val tradeNo = model.tradeNo
        BillDetialsActivity.init(this@TurnoverActivity, tradeNo)
      }
    }
    )
    viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
        override fun onLoadMore(page: Int) {
          p.onLoadMore(page)
        }

        override fun onRefresh() {
          p.onRefresh()
        }
      })
  }

  private fun initLinstener() {
    viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener(){
      override fun onLeft() {
        super.onLeft()
        onBackPressed()
      }

      override fun onRight() {
        super.onRight()
        // The right header icon hands filtering over to the presenter.
        p.showScreening()
      }
    })
  }
  private fun initView(){
    viewBinding.headBar.setMidMsg("销售收支")
    viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
    viewBinding.headBar.setRightIgv(R.mipmap.screening)
  }

}
