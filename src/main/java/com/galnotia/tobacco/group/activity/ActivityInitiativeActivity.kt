/*
 * Shows a row of tabs above a ViewPager2 of fragments, with the titles and behaviour chosen by a
 * "type" extra read from the launching intent. Startup reads that extra, builds both adapters and
 * the head bar, and only then calls p.init(type). The upView overloads fill the tabs and pages and
 * can add a right-hand head bar action. A tab click moves the pager, and a page swipe moves the
 * tab highlight through adapter.select, so the two stay in step.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.seltanix.common.adapter.FragmentAdapter
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.TabAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.databinding.ActivityInitiativeBinding
import com.galnotia.tobacco.group.present.ActivityInitiativePresent

class ActivityInitiativeActivity : BaseActivity<ActivityInitiativePresent, ActivityInitiativeBinding>(){
    /**
     * Assigned only from the intent extra; "1" and "2" pick their own titles, and any other value
     * gets the third title.
     */
    lateinit var type : String
    lateinit var pageAdapter: FragmentAdapter
    lateinit var adapter: TabAdapter
    override fun newP() = ActivityInitiativePresent(this)
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // When the extra is missing, type is never assigned, so returning here keeps initUi from
        // reading an uninitialized lateinit property.
        if (!::type.isInitialized) return
        initUi()
    }

    fun initUi() {
        pageAdapter = FragmentAdapter(supportFragmentManager,lifecycle)
        adapter = TabAdapter(this)
        adapter.setRecItemClick(object :RecyclerItemCallback<StringBean,TabAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: StringBean?, tag: Int, holder: TabAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                // The bounds check stops select from pointing past the titles. For example, with
                // three titles a click reporting position 3 changes no highlight but is still
                // passed to the pager.
                if (adapter.dataSource.isNotEmpty()&&position<adapter.dataSource.size){
                    adapter.select = position
                }
                // Changing the page also fires onPageSelected below, which sets the same select
                // value again.
                viewBinding!!.initiativeViewPager.currentItem = position
            }

        })
        // The span of 3 is only a starting value; both upView overloads reset it to the title
        // count so that every tab fits in one row.
        viewBinding!!.recycler.gridLayoutManager(this,3)
        viewBinding!!.recycler.adapter = adapter
        viewBinding!!.initiativeViewPager.adapter = pageAdapter
        // A swipe updates the highlighted tab under the same bounds check as a click.
        viewBinding!!.initiativeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (adapter.dataSource.isNotEmpty()&&position<adapter.dataSource.size){
                    adapter.select = position
                }
            }
        })
        // ViewPager2 keeps up to six pages on each side of the current one alive, so nearby
        // fragments are not rebuilt when the user switches tabs.
        viewBinding!!.initiativeViewPager.offscreenPageLimit = 6
        viewBinding!!.headBar.setMidMsg(if ("2"==type) "检查记录" else if ("1"==type) "活动记录" else "活动倡议" )
        viewBinding!!.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener(){
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // This runs last because the upView overloads write to pageAdapter, adapter and the
        // recycler, which must exist by then.
        p.init(type)
    }

    fun initData() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("type")){
            // Because the key is present, the "0" default applies only when the stored value is
            // null.
            type = extras.getString("type","0")
        }else{
            // The runnable handed to the toast closes the screen by calling finish().
            toast("非法操纵",object :ToastRunnable(){
                override fun function() {
                    finish()
                }
            })
        }
    }

    /**
     * Pages are always set. The tab row and the "more" action appear only when there is more than
     * one title and type is "0".
     */
    fun upView(
        title: ArrayList<StringBean>,
        fragments: ArrayList<BaseFragment<*, *>>) {
        pageAdapter.setData(fragments)
        if (title.size >1&&"0"==type){
            adapter.setData(title)
            viewBinding!!.recycler.gridLayoutManager(this,title.size)
            viewBinding!!.headBar.setRightMsg("更多")
            // This listener repeats the back action in onLeft, so it handles back as well as the
            // new right action.
            viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener(){
                override fun onLeft() {
                    super.onLeft()
                    onBackPressed()
                }

                override fun onRight() {
                    super.onRight()
                    // The dialog lists a single entry, so onItemClick ignores index and always
                    // opens the create screen.
                    val list = Array(1){StringBean { "创建活动" }}
                    val bottomSelectDialog = BottomSelectDialog<StringBean>(this@ActivityInitiativeActivity, list)
                    bottomSelectDialog.setListener(object :BottomSelectDialog.Listener<StringBean>{
                        override fun onItemClick(index: Int, model: StringBean?) {
                            bottomSelectDialog.dismiss()
                            Router.newIntent(this@ActivityInitiativeActivity).to(AddActivityActivity::class.java).launch()
                        }

                        override fun onCancel() {
                            bottomSelectDialog.dismiss()
                        }
                    })
                    bottomSelectDialog.show(this@ActivityInitiativeActivity)
                }
            })
        }
    }

    /**
     * Tabs appear whenever there is more than one title, whatever the type. hasAdd alone decides
     * whether the "more" action is added.
     */
    fun upView(
        title: ArrayList<StringBean>,
        fragments: ArrayList<BaseFragment<*, *>>,
        hasAdd : Boolean
    ) {
        if (title.size >1){
            adapter.setData(title)
            viewBinding!!.recycler.gridLayoutManager(this,title.size)
        }
        pageAdapter.setData(fragments)
        if (hasAdd){
            viewBinding!!.headBar.setRightMsg("更多")
            viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener(){
                override fun onLeft() {
                    super.onLeft()
                    onBackPressed()
                }

                override fun onRight() {
                    super.onRight()
                    val list = Array(1){StringBean { "添加记录" }}
                    val bottomSelectDialog = BottomSelectDialog<StringBean>(this@ActivityInitiativeActivity, list)
                    bottomSelectDialog.setListener(object :BottomSelectDialog.Listener<StringBean>{
                        override fun onItemClick(index: Int, model: StringBean?) {
                            bottomSelectDialog.dismiss()
                            val bundle = Bundle()
                            // The record screen receives the same type this screen was opened
                            // with.
                            bundle.putString("type",type)
                            Router.newIntent(this@ActivityInitiativeActivity).to(AddActivityRecordActivity::class.java).setBundle(bundle).launch()
                        }

                        override fun onCancel() {
                            bottomSelectDialog.dismiss()
                        }
                    })
                    bottomSelectDialog.show(this@ActivityInitiativeActivity)
                }
            })
        }
    }

}
