/*
 * Shows the full list of help requests returned by the presenter, without paging, and opens a
 * tapped one in the help screen with type "check". It does not use the XRecyclerView state
 * handling of the other lists. It toggles a plain recycler and a separate error view itself, and
 * it stops the swipe-refresh spinner in both outcomes. The view starts on the empty message,
 * onVisible starts the presenter, a swipe calls getMessagesNo, and results arrive through upData.
 */
package com.galnotia.tobacco.group.fragment

import android.os.Bundle
import android.view.View

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.google.gson.Gson
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.activity.HelpActivity
import com.galnotia.tobacco.group.adapter.HelpsAdapter
import com.galnotia.tobacco.group.base.BaseFragment
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.databinding.FragmentCheckHelpBinding
import com.galnotia.tobacco.group.present.PresentCheckHelp
import com.galnotia.tobacco.group.view.ViewCheckHelp

class CheckHelpFragment: BaseFragment<PresentCheckHelp, FragmentCheckHelpBinding>(), ViewCheckHelp {

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun onVisible() {
        super.onVisible()
        p.init()
    }

    lateinit var adapter: HelpsAdapter

    override fun upData(sData: List<Help>?) {

        // A null or empty list counts as no data; the adapter keeps any earlier rows, but the
        // recycler is hidden.
        if (sData.isNullOrEmpty()) showLoadingError(NetError("无数据返回异常", 3))
        else{
            adapter.setData(sData)
            mViewBinding.checkHelpError.visibility = View.GONE
            mViewBinding.checkHelpRecycler.visibility = View.VISIBLE
            // The spinner is cleared here and in showLoadingError, so a swipe ends the same way
            // whether or not rows came back.
            mViewBinding.swipe.isRefreshing = false
        }
    }

    override fun showLoadingError(errorType: NetError) {
        mViewBinding.checkHelpRecycler.visibility = View.GONE
        // The NetError is not read, so every failure shows the same "暂无求助" message.
        mViewBinding.checkHelpError.setMsg("暂无求助", R.mipmap.home_no_data)
        mViewBinding.checkHelpError.visibility = View.VISIBLE
        mViewBinding.swipe.isRefreshing = false


    }

    override fun newP(): PresentCheckHelp {
        return PresentCheckHelp(this)
    }

    fun initData(){

    }
    fun initUi(){

        mViewBinding.checkHelpError.setMsg("暂无求助", R.mipmap.home_no_data)
        adapter = HelpsAdapter(requireContext())
        adapter.showStatus(true)

        adapter.setRecItemClick(object : RecyclerItemCallback<Help, HelpsAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Help?, tag: Int, holder: HelpsAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)

                model?.let {
                    val bundle = Bundle()
                    bundle.putString("help", Gson().toJson(it))
                    // The row goes as Gson JSON with type "check", which sets it apart from the
                    // "comment" type sent by HelpFragment.
                    bundle.putString("type", "check")

                    Router.newIntent(requireActivity()).to(HelpActivity::class.java).setBundle(bundle).launch()
                }
            }
        })

        mViewBinding.checkHelpRecycler.verticalLayoutManager(context)
        mViewBinding.checkHelpRecycler.setAdapter(adapter)
        // The empty message shows from the start, so nothing blank appears before the first
        // result.
        showLoadingError(NetError("无数据返回异常", 3))
        mViewBinding.swipe.setOnRefreshListener {
            p.getMessagesNo()
        }



    }
}
