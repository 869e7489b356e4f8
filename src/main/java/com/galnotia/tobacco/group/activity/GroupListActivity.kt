/*
 * Shows either a list of groups or the members of one group, depending on which updata overload
 * receives the loaded data. initData saves the launch extras in b, and initUi then sets up the
 * recycler, pull-to-refresh and the back button before calling p's init with b. The list overload
 * binds a GroupsAdapter, and its item click sends the tapped group as JSON to a new instance of
 * this same activity. The single-group overload splits members into two sections by groupRole.
 * Both overloads end by closing the progress dialog.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.google.gson.Gson
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GroupAdapter
import com.galnotia.tobacco.group.adapter.GroupsAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.MemberDetail
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.bean.TobaccoGroups
import com.galnotia.tobacco.group.databinding.ActivityGroupListBinding
import com.galnotia.tobacco.group.present.GroupListPresent
import com.galnotia.tobacco.group.view.GroupListView

class GroupListActivity : BaseActivity<GroupListPresent, ActivityGroupListBinding>(),
    GroupListView {
    /**
     * Holds the launching intent's extras, or null if there were none; the first load and every
     * pull-to-refresh pass this same bundle to init.
     */
    var b: Bundle? = null

    /**
     * A null sData leaves the current list untouched and only closes the progress dialog.
     */
    override fun updata(sData: TobaccoGroup?) {
        if (sData != null) {
            viewBinding.headBar.setMidMsg(sData.name)
            // Always builds exactly two sections, the first label's section first; both are added
            // even when empty, so a group with no members still shows both headers.
            val l: ArrayList<TobaccoGroups> = ArrayList()
            val admin = TobaccoGroups()
            admin.name = "组长"
            admin.members = ArrayList()
            val member = TobaccoGroups()
            member.name = "组员"
            member.members = ArrayList()
            l.add(admin)
            l.add(member)


            if (sData.members != null) {
                for (bean: MemberDetail in sData.members) {
                    // Only "deputy" and "leader" go to the first section; any other role,
                    // including a null groupRole, goes to the second. For roles leader, member,
                    // deputy the result is [leader, deputy] and [member], in input order.
                    when {
                        "deputy" == bean.groupRole || "leader" == bean.groupRole -> {
                            admin.members.add(bean)
                        }
                        else -> {
                            member.members.add(bean)
                        }
                    }
                }
            }

            // Each call installs a fresh adapter, so a refresh rebuilds the list rather than
            // appending to it.
            var adapter = GroupAdapter(this)
            viewBinding.recycler.recyclerView.adapter = adapter
            adapter.setData(l)
        }
        closeProgressDialog()
    }


    override fun updata(sData: List<TobaccoGroup>) {
        viewBinding.headBar.setMidMsg("互助小组管理")
        val adapter = GroupsAdapter(this)
        viewBinding.recycler.recyclerView.adapter = adapter
        adapter.setData(sData)
        adapter.setRecItemClick(object : RecyclerItemCallback<TobaccoGroup, GroupsAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: TobaccoGroup?,
                tag: Int,
                holder: GroupsAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    val adminBundle = Bundle()
                    // The whole group travels as JSON under "group"; the new instance stores this
                    // bundle in b and hands it to init.
                    adminBundle.putString("group", Gson().toJson(model))

                    // Relaunches this same class, so the group list and the member view are one
                    // activity differing only by the bundle it receives.
                    Router.newIntent(context)
                        .to(GroupListActivity::class.java)
                        .setBundle(adminBundle)
                        .launch()
                }
            }
        })
        closeProgressDialog()
    }

    override fun newP(): GroupListPresent {
        return GroupListPresent(this)
    }

    /**
     * initData must run before initUi, because initUi's init call reads b.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }


    fun initData() {
        b = intent.extras
    }

    fun initUi() {
        viewBinding.recycler.recyclerView.verticalLayoutManager(this)
        // Refresh reloads with the same bundle; onLoadMore does nothing, so there is no paging.
        viewBinding.recycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p?.init(
                    b
                )
            }

            override fun onLoadMore(page: Int) {
            }
        })
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        p?.init(b)

    }

}
