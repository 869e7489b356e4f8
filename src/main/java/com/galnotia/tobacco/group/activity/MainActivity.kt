/*
 * Home screen of the group feature. initUi sets up the header, a three-column grid bound to
 * adapter and a vertical list bound to adapter2, then calls p's init. Results come back through
 * three upData overloads. A policy list opens PoliciesDialog when it is non-empty. A Member opens
 * a bottom dialog of its roles and passes the chosen one to p's memberChoose. A pair of MemberView
 * lists fills the grid and the list. Grid taps are routed through Utill.entry; the vertical list
 * has no click handler here.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.adapter.MemberViewAdapter
import com.galnotia.tobacco.group.adapter.MemberViewGridAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.MemberRole
import com.galnotia.tobacco.group.bean.MemberView
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.databinding.ActivityGroupMainBinding
import com.galnotia.tobacco.group.dialog.PoliciesDialog
import com.galnotia.tobacco.group.present.MainPresent
import com.galnotia.tobacco.group.view.MainView

class MainActivity : BaseActivity<MainPresent, ActivityGroupMainBinding>(), MainView {


    override fun newP(): MainPresent {
        return MainPresent(this)
    }

    /**
     * Assigned in initUi; the list overload of upData depends on initUi having run first.
     */
    lateinit var adapter: MemberViewGridAdapter
    lateinit var adapter2: MemberViewAdapter

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {

    }

    override fun upData(sData: List<Policies>) {
        // An empty list shows nothing, so no dialog appears when there are no policies.
        if (sData.isNotEmpty()) {
            val dialog =
                PoliciesDialog(this@MainActivity, sData)
            val listener = object :
                PoliciesDialog.Listener {
                override fun onCancel() {
                    dialog.dismiss()
                }
            }
            dialog.setListener(listener)
            dialog.show()
        }
    }

    override fun upData(member: Member) {
        var memberRole = member.member.roles
        // The dialog lists member.member.roles; a tap with a null model only dismisses it.
        val dialog = BottomSelectDialog<MemberRole>(this, memberRole)
        val listener = object :
            BottomSelectDialog.Listener<MemberRole> {
            override fun onItemClick(position: Int, model: MemberRole?) {
                dialog.dismiss()
                if (model != null) {
                    p?.memberChoose(model)
                }
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        }
        dialog.setListener(listener)
        dialog.show(this)
    }

    /**
     * The second list fills the grid (adapter) and the first fills the vertical list (adapter2).
     */
    override fun upData(l: MutableList<MemberView>, l2: MutableList<MemberView>) {
        adapter.setData(l2)
        adapter2.setData(l)
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            // The right icon asks for the role list; the answer returns through upData(member).
            override fun onRight() {
                super.onRight()
                p?.getMemberRole()
            }
        })
        viewBinding.headBar.setMidMsg("自律互助小组")
        viewBinding.headBar.setRightIgv(R.mipmap.group_tab)


        //功能
        viewBinding.recycler.gridLayoutManager(this, 3)
        adapter = MemberViewGridAdapter(this)
        viewBinding.recycler.setAdapter(adapter)
        adapter.setRecItemClick(object : RecyclerItemCallback<MemberView, MemberViewGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: MemberView?, tag: Int, holder: MemberViewGridAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    // Navigation for a grid item is left to Utill.entry, with this activity as the
                    // context.
                    Utill.entry(model, this@MainActivity)
                }
            }

        })


        viewBinding.recyclerChilder.verticalLayoutManager(this)
        adapter2 = MemberViewAdapter(this)
        viewBinding.recyclerChilder.setAdapter(adapter2)

        p?.init()
    }
}
