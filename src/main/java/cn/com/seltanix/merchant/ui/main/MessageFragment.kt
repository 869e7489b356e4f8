/*
 * Runs the merchant's message tab, a paged list with pull-to-refresh. MessageListAdapter supplies
 * the rows from two sources: the merchantLeavingMessageSession entries come first and the paged
 * MessageList rows follow. PresentFragmentMessage does the loading and reports back through
 * addData and upMerchantLeavingMessageSession. The presenter is started on every onVisible, on
 * pull-to-refresh and on load-more. A click works out which source the position belongs to before
 * opening a screen, and a confirmed long press removes a MessageList row and asks the presenter to
 * delete its source.
 */
package cn.com.seltanix.merchant.ui.main

import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MessageListAdapter
import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.bean.StringUtills
import cn.com.seltanix.merchant.bean.message.MessageList
import cn.com.seltanix.merchant.databinding.FragmentMessageBinding
import cn.com.seltanix.merchant.present.main.PresentFragmentMessage
import cn.com.seltanix.merchant.ui.message.MessageActivity
import cn.com.seltanix.merchant.ui.message.MessageShopDetailsActivity
import cn.com.seltanix.merchant.view.main.ViewFragmentMessage
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

class MessageFragment : BaseFragment<PresentFragmentMessage, FragmentMessageBinding>(),
    ViewFragmentMessage {
    /**
     * Assigned in initRecycler; addData and upMerchantLeavingMessageSession both use it, so a
     * presenter callback that arrives first throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MessageListAdapter

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        initView()
        initRecycler()
    }

    override fun onVisible() {
        super.onVisible()
        // Each time the tab becomes visible, the "message_point" cache entry is reset to "0" and
        // the list is then reloaded through the presenter.
        ACache.getInstance(BaseApplication.context()).put("message_point", "0")
        //刷新
        p.init()
    }

    override fun newP(): PresentFragmentMessage {
        return PresentFragmentMessage(this)
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg(StringUtills.MESSAGE)
    }

    override fun showLoadingError(errorType: NetError) {
    }

    private fun initRecycler() {
        viewBinding.messageRecycler.recyclerView.verticalLayoutManager(activity)
        adapter = MessageListAdapter(requireActivity())
        adapter.setListener(object : MessageListAdapter.MessageListItemCallback {
            override fun onItemClick(position: Int, tag: Int, holder: MessageListAdapter.ViewHolder) {
                // Positions cover the session entries first and the MessageList rows after them.
                // Without a session list, positions map straight onto the data source.
                var merchantLeavingMessageSession = adapter?.merchantLeavingMessageSession
                if (merchantLeavingMessageSession != null && merchantLeavingMessageSession.list != null) {
                    if (position < merchantLeavingMessageSession.list.size) {
                        val listBean =
                            merchantLeavingMessageSession.list[position]
                        // The tapped session entry goes to MessageShopDetailsActivity as the JSON
                        // of that single bean, under the key "merchantLeavingMessageSession".
                        Router.newIntent(requireActivity())
                            .to(MessageShopDetailsActivity::class.java)
                            .putString(
                                "merchantLeavingMessageSession",
                                Gson().toJson(listBean)
                            )
                            .launch()
                        return
                    } else {
                        // The session count is subtracted to index the data source. With 2 session
                        // entries, position 3 reads getDataSource()[1].
                        val data = adapter!!.getDataSource()[position-merchantLeavingMessageSession.list.size]
                        val bundle = Bundle()
                        // A row with an empty source does nothing. Otherwise MessageActivity gets
                        // the row's source and name in a bundle.
                        if (!TextUtils.isEmpty(data.source)) {
                            bundle.putString("source", data.source)
                            bundle.putString("name", data.name)
                            Router.newIntent(requireActivity())
                                .to(MessageActivity::class.java)
                                .setBundle(bundle)
                                .launch()
                        }
                    }
                } else {
                    val data =
                        adapter!!.getDataSource()[position]
                    val bundle = Bundle()
                    if (!TextUtils.isEmpty(data.source)) {
                        bundle.putString("source", data.source)
                        bundle.putString("name", data.name)
                        Router.newIntent(requireActivity())
                            .to(MessageActivity::class.java)
                            .setBundle(bundle)
                            .launch()
                    }
                }
            }

            override fun onItemLongClick(position: Int, tag: Int, holder: MessageListAdapter.ViewHolder) {
                var dialog = CommonAlertDialog(activity)
                dialog.setTitle(resources.getString(R.string.hint))
                dialog.setMsg(resources.getString(R.string.delet_message))
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()
                        // This uses the same position split as onItemClick. Only MessageList rows
                        // are removed here.
                        var merchantLeavingMessageSession = adapter?.merchantLeavingMessageSession
                        if (merchantLeavingMessageSession != null && merchantLeavingMessageSession.list != null) {
                            if (position < merchantLeavingMessageSession.list.size) {

                            } else {
                                // The row is read before removeElement, because after the removal
                                // that index points at the next row. The local removal comes
                                // first, and the delete request then goes through p.deleteSource
                                // with the saved source.
                                val data = adapter!!.getDataSource()[position-merchantLeavingMessageSession.list.size]
                                adapter!!.removeElement(position-merchantLeavingMessageSession.list.size)
                                p.deleteSource(data.source)
                            }
                        } else {
                            val data = adapter!!.getDataSource()[position]
                            adapter!!.removeElement(position)
                            p.deleteSource(data.source)
                        }

                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }


        })
        viewBinding.messageRecycler.recyclerView
            .setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
                // XRecyclerView supplies the page number for load-more, and that number has to fit
                // the page count set in addData.
                override fun onLoadMore(page: Int) {
                    p.getMessageList(page)
                }

                override fun onRefresh() {
                    p.refresh()
                }
            })
        viewBinding.messageRecycler.recyclerView.useDefLoadMoreView()
        viewBinding.messageRecycler.recyclerView.setAdapter(adapter)
    }

    override fun addData(rows: ListDate<MessageList, MessageList>) {
        // A page number of 1 or lower replaces the list; later pages are appended.
        if (rows.pageNumber > 1) {
            adapter.addData(rows.rows)
        } else {
            adapter!!.setData(rows.rows)
        }
        // The total row count becomes a page count at 15 rows per page, rounded up. For 31 rows,
        // 31 / 15 = 2, plus 1 for the remainder, gives 3 pages, which setPage receives along with
        // the current page.
        var pageSize = rows.total / 15
        if (rows.total % 15 > 0) pageSize++
        viewBinding.messageRecycler.recyclerView.setPage(rows.pageNumber, pageSize)
        // An empty adapter takes the error path and returns before notifyDataSetChanged.
        if (adapter!!.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
            return
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun upMerchantLeavingMessageSession(data: MerchantLeavingMessageSession) {
        // New session data changes how many entries sit before the MessageList rows, so every
        // position shifts and the whole list is redrawn.
        adapter.merchantLeavingMessageSession = data
        adapter.notifyDataSetChanged()
    }


    fun initData() {

    }
}
