/*
 * Shows a statement for a chosen time. A time label sits between left and right arrows, and the
 * head bar's right button opens screening. There are two summary grids, one for totals and one for
 * rewards, plus a two-column grid of shops. The presenter drives the screen through setTime and
 * upDate, and the arrow and screening handlers pass the label's current text back to it. Tapping a
 * shop opens StatementActivity with that ShopInfo and the presenter's "time" entry. initUi wires
 * views, listeners and adapters before calling p.init, so the adapters exist when data arrives.
 */
package cn.com.seltanix.merchant.ui.statement

import android.os.Bundle

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.BillSumAdapter
import cn.com.seltanix.merchant.adapter.ShopInfoAdapter
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.ShopInfo
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.databinding.ActivityShopStatementBinding
import cn.com.seltanix.merchant.present.statement.PresentShopStatement
import cn.com.seltanix.merchant.view.statement.ViewShopStatement
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.seltanix.common.widget.recycler.DividerGridItemDecoration
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

import java.util.ArrayList

class ShopStatementActivity : BaseActivity<PresentShopStatement, ActivityShopStatementBinding>(), ViewShopStatement {
    var totalAdapter: BillSumAdapter?=null
    var rewardAdapter: BillSumAdapter?=null
    var shopInfoAdapter:ShopInfoAdapter?=null

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PresentShopStatement {
        return PresentShopStatement(this)
    }

    fun initData() {

    }

    fun initUi() {
        initView()

        initLinstener()

        initRecycler()

        // This runs last so that totalAdapter, rewardAdapter and shopInfoAdapter are already
        // assigned when upDate asserts them non-null.
        p.init()
    }

    private fun initRecycler() {
        shopInfoAdapter= ShopInfoAdapter(this)

        // The three columns here are only a starting value; upDate replaces them with a span count
        // that fits the data.
        viewBinding.totalRecycler.gridLayoutManager(this,3)
        totalAdapter= BillSumAdapter(this)
        viewBinding.totalRecycler.adapter=totalAdapter

        viewBinding.rewardRecycler.gridLayoutManager(this,3)
        rewardAdapter= BillSumAdapter(this)
        viewBinding.rewardRecycler.adapter=rewardAdapter
        // Only the reward grid sets isblack; the totals grid keeps the adapter's default.
        rewardAdapter!!.isblack = true

        viewBinding.recycler.gridLayoutManager(this,2)
        viewBinding.recycler.addItemDecoration(DividerGridItemDecoration(this))
        viewBinding.recycler.adapter=shopInfoAdapter
        shopInfoAdapter!!.setRecItemClick(object : RecyclerItemCallback<ShopInfo, ShopInfoAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: ShopInfo?, tag: Int, holder: ShopInfoAdapter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                if (model!=null) {
                    // The time is read from the presenter's map at tap time. If the map is null or
                    // has no "time" key, an empty string is passed.
                    StatementActivity.Companion.init(this@ShopStatementActivity,model as ShopInfo, if (p.map!=null && p.map!!.containsKey("time")) p.map!!["time"] else "")
                }
            }
        })
    }

    private fun initLinstener() {
        viewBinding.left.setOnClickListener {
            // The presenter gets the label's current text, which setTime last wrote, and any new
            // time comes back through setTime.
            p.left(viewBinding.time.text.toString())
        }
        viewBinding.right.setOnClickListener {
            p.right(viewBinding.time.text.toString())
        }
        viewBinding.headBar.onHeadBarListener=object : OnHeadBarListener(){
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The label text is parsed back into a date, so it must be in a form
                // DateUtil.StringToDate can read.
                p.showScreening(DateUtil.StringToDate(viewBinding.time.text.toString()))
            }
        }
    }

    private fun initView() {
        viewBinding.headBar.leftMsg=resources.getString(R.string.back)
        viewBinding.headBar.midMsg=resources.getString(R.string.statement)
        viewBinding.headBar.rightIgv=R.mipmap.screening
    }

    override fun setTime(time: String) {
        viewBinding.time.text=time
    }

    override fun upDate(data: StatementDate<KeyValue, KeyValue, ShopInfo>) {
        // the grid gets one column per item, at most 3; the adapter gets every item
        val total = data.total
        // A null total leaves the totals grid's layout and data as they were.
        if (total != null) {
            val totals = ArrayList<KeyValue?>()
            // For example, 5 totals give a 3-item list and 3 columns, and all 5 go to the adapter,
            // so the last 2 wrap onto a second row. With 2 totals there are 2 columns.
            if (total.size > 3) {
                totals.add(total[0])
                totals.add(total[1])
                totals.add(total[2])
            } else {
                totals.addAll(total)
            }
            // coerceAtLeast keeps the span count at 1 when the list is empty, so an empty list
            // still gets a one-column grid.
            viewBinding.totalRecycler.gridLayoutManager(this, totals.size.coerceAtLeast(1))
            totalAdapter!!.setData(total)
        }
        val reward = data.reward
        // Rewards follow the same rule as totals: at most 3 columns, every item in the adapter,
        // and a null list leaves the grid untouched.
        if (reward != null) {
            val rewards = ArrayList<KeyValue?>()
            if (reward.size > 3) {
                rewards.add(reward[0])
                rewards.add(reward[1])
                rewards.add(reward[2])
            } else {
                rewards.addAll(reward)
            }
            viewBinding.rewardRecycler.gridLayoutManager(this, rewards.size.coerceAtLeast(1))
            rewardAdapter!!.setData(reward)
        }

        // Unlike total and reward, shopInfo is passed on without a null check, into the two-column
        // grid set up in initRecycler.
        shopInfoAdapter!!.setData(data.shopInfo)
    }
}
