/*
 * Keeps a row of tabs and a ViewPager2 of fragments in step. Tapping a tab sets the adapter's
 * select and moves the pager, and swiping the pager sets select through onPageSelected. Tab titles
 * and fragments are not known up front: initUi calls p's init, and they arrive together in upView.
 * upView also resets the grid to one column per title. The right header button opens a one-entry
 * bottom dialog that leads to AddHelpActivity with the RECORD_AUDIO permission requested.
 */
package com.galnotia.tobacco.group.activity

import android.Manifest
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.seltanix.common.adapter.FragmentAdapter
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.TabAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.databinding.ActivityHelpListBinding
import com.galnotia.tobacco.group.present.HelpListPresent
import com.galnotia.tobacco.group.view.HelpListView

class HelpListActivity : BaseActivity<HelpListPresent, ActivityHelpListBinding>(), HelpListView {


    override fun newP(): HelpListPresent {
        return HelpListPresent(this)
    }

    /**
     * Both adapters are assigned in initUi, so upView must not arrive before initUi has run.
     */
    lateinit var adapter: TabAdapter
    lateinit var pageAdapter: FragmentAdapter

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {

    }

    fun initUi() {
        pageAdapter = FragmentAdapter(supportFragmentManager, lifecycle)
        adapter = TabAdapter(this)
        adapter.setRecItemClick(object : RecyclerItemCallback<StringBean, TabAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: StringBean?,
                tag: Int,
                holder: TabAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                // Sets select and moves the pager on a tap; a swipe reaches the tab highlight only
                // through onPageSelected below.
                adapter.select = position
                viewBinding.viewPager.setCurrentItem(position)
            }
        })
        // Three columns apply only until upView sets the span to the number of titles.
        viewBinding.recycler.gridLayoutManager(this, 3)
        viewBinding.recycler.setAdapter(adapter)
        viewBinding.viewPager.adapter = pageAdapter

        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.select = position
            }
        })

        // Retains up to six pages on each side of the current one, so moving between that many
        // tabs does not recreate their fragments.
        viewBinding.viewPager.offscreenPageLimit = 6

        viewBinding.headBar.setMidMsg("求助")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setRightMsg("更多")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()

                val dialog =
                    BottomSelectDialog<StringBean>(this@HelpListActivity, StringBean { "创建求助" })
                val listener = object :
                    BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean?) {
                        dialog.dismiss()
                        // Opens AddHelpActivity through PermissionsUtil with RECORD_AUDIO as the
                        // permission requested; no bundle is passed.
                        PermissionsUtil.enterActivityWithPermissions(
                            this@HelpListActivity,
                            AddHelpActivity::class.java,
                            null,
                            false,
                            arrayOf(Manifest.permission.RECORD_AUDIO)
                        )
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                }
                dialog.setListener(listener)
                dialog.show(this@HelpListActivity)
            }
        })
        p?.init()

    }


    /**
     * Tab position i drives page i, so l and l2 must match in length and order. With 4 titles the
     * grid becomes 4 columns, a single row.
     */
    override fun upView(l: List<StringBean>, l2: List<BaseFragment<*, *>>) {
        adapter.setData(l)
        pageAdapter.setData(l2)
        viewBinding.recycler.gridLayoutManager(this, l.size)
    }

}
