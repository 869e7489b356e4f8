/*
 * Shows paged message details for one source, with the header title taken from the launching
 * intent. initData reads the required "source" and "name" extras. initUi then sets up the header,
 * back button and list, and calls p.init(); the presenter reads the source back through getsource.
 * Pages arrive in addDate, which either replaces or appends rows and tells the list which page is
 * last. A long press asks for confirmation, removes the row locally and asks the presenter to
 * delete it by muid. Errors and empty results go through showLoadingError, which swaps the list
 * for a StateView message.
 */
package cn.com.seltanix.merchant.ui.message

import android.os.Bundle

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MessageDetailsAdapter
import cn.com.seltanix.merchant.bean.message.MessageDetails
import cn.com.seltanix.merchant.databinding.ActivityMessageBinding
import cn.com.seltanix.merchant.present.message.PresentMessage
import cn.com.seltanix.merchant.view.message.ViewMessage
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.common.bean.ListDate
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class MessageActivity : BaseActivity<PresentMessage, ActivityMessageBinding>(), ViewMessage {
    var name: String = ""

    override fun newP() = PresentMessage(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    var b: Bundle? = null
    fun initData() {
        b = intent.extras
        // Both extras are required. If either is missing, the activity finishes before reading
        // them.
        if (b == null
                || !b!!.containsKey("source")
                || !b!!.containsKey("name")
        ) {
            finish()
            return
        }
        // The key can exist and still map to null, so source stays nullable.
        source = b!!.getString("source")
        // The default also covers a "name" key mapped to null.
        name = b!!.getString("name", "")
    }

    var source: String? = null
    /**
     * Lets the presenter know which source to load.
     */
    override fun getsource(): String? = source

    override fun addDate(data: ListDate<MessageDetails, Any>) {
        // Page 1 or lower replaces the list; later pages are appended to it.
        if (data.pageNumber > 1) {
            adapter!!.addData(data.rows)
        } else{
            adapter!!.setData(data.rows)
        }
        // Ceiling division with a page size of 10. Total 25 gives 2, and the remainder 5 raises it
        // to 3. Total 20 stays at 2, and total 0 gives 0.
        var lastPage = data.total / 10
        lastPage = if (data.total % 10 > 0) lastPage + 1 else lastPage
        viewBinding.recycler.recyclerView.setPage(data.pageNumber, lastPage)
        // Checked after merging, so an empty later page does not hide rows already shown.
        if (adapter!!.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", NetError.NoDataError))
        }
    }

    var adapter: MessageDetailsAdapter? = null
    /**
     * initView reads name, which initData has set. p.init() runs last so adapter and errorView
     * exist before any result or error can arrive.
     */
    fun initUi() {
        initView()
        initListener()
        initRecycle()
        p.init()
    }

    private var errorView: StateView? = null
    private fun initRecycle() {
        viewBinding.recycler.recyclerView.verticalLayoutManager(this)
        adapter = MessageDetailsAdapter(this)
        viewBinding.recycler.recyclerView.adapter = adapter
        errorView = StateView(this)
        // Registers the StateView as the list's error view, which showError later displays.
        viewBinding.recycler.errorView(errorView)
        adapter!!.setRecItemClick(object : RecyclerItemCallback<MessageDetails, MessageDetailsAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: MessageDetails?, tag: Int, holder: MessageDetailsAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)

            }

            override fun onItemLongClick(position: Int, model: MessageDetails?, tag: Int, holder: MessageDetailsAdapter.ViewHolder?) {
                super.onItemLongClick(position, model, tag, holder)
                val dialog = CommonAlertDialog(this@MessageActivity)
                dialog.setTitle("温馨提示")
                dialog.setMsg("确认删除此消息？")
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()
                        // The row is removed before the server call, so the list changes at once
                        // whatever happens to the delete.
                        adapter!!.removeElement(position)
                        // Removing the last row switches to the same no-data state an empty load
                        // would show.
                        if (adapter!!.dataSource.size == 0) {
                            showLoadingError(NetError("无数据返回异常", NetError.NoDataError))
                        }
                        // The presenter deletes by the model's muid.
                        p.deleteMessage(model!!.muid)
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }


        })
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(
                object : XRecyclerView.OnRefreshAndLoadMoreListener {
                    // page comes from the list's paging, which is bounded by the last page set in
                    // addDate.
                    override fun onLoadMore(page: Int) {
                        p.messageDetail(page)
                    }

                    override fun onRefresh() {
                        // Refresh always starts again from page 1, which addDate treats as a full
                        // replace.
                        p.messageDetail(1)
                    }

                })
        viewBinding.recycler.recyclerView.useDefLoadMoreView()
    }

    private fun initListener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

        })
    }

    override fun showLoadingError(errorType: NetError) {
        // Every type uses the same image and only the text differs. Types not listed fall back to
        // the OtherError text.
        when (errorType.type) {
            NetError.NoConnectError -> errorView!!.setMsg(resources.getString(R.string.NoConnectError), R.mipmap.home_no_data)
            NetError.ParseError -> errorView!!.setMsg(resources.getString(R.string.ParseError), R.mipmap.home_no_data)
            NetError.AuthError -> errorView!!.setMsg(resources.getString(R.string.AuthError), R.mipmap.home_no_data)
            NetError.BusinessError -> errorView!!.setMsg(resources.getString(R.string.BusinessError), R.mipmap.home_no_data)
            NetError.NoDataError -> errorView!!.setMsg(resources.getString(R.string.NoDataError), R.mipmap.home_no_data)
            NetError.OtherError -> errorView!!.setMsg(resources.getString(R.string.OtherError), R.mipmap.home_no_data)
            else -> errorView!!.setMsg(resources.getString(R.string.OtherError), R.mipmap.home_no_data)
        }
        // Shows the StateView registered in initRecycle in place of the list.
        viewBinding.recycler.showError()
    }

    fun initView() {
        // The title comes from the "name" extra, which is empty if it was mapped to null.
        viewBinding.headBar.setMidMsg(name)
        viewBinding.headBar.setLeftMsg("返回")
    }


}
