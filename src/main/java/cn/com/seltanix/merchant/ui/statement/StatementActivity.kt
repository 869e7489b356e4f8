/*
 * Shows a shop's statement for one period: a launcher packs the shop and an optional time into
 * extras, initData reads them, and initUi builds the header, listeners and three grids before
 * asking the presenter to load data for the shop's QR code and time. The presenter answers through
 * setTime, which updates the displayed period, and upDate, which fills the total, reward and
 * pay-way grids. The arrow buttons and the screening action all read the period back from that
 * displayed text.
 */
package cn.com.seltanix.merchant.ui.statement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.BillSumAdapter
import cn.com.seltanix.merchant.adapter.PayWayDataAdapter
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.PayWayData
import cn.com.seltanix.merchant.bean.ShopInfo
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.databinding.ActivityStatementBinding
import cn.com.seltanix.merchant.present.statement.PresentStatement
import cn.com.seltanix.merchant.view.statement.ViewStatement
import com.seltanix.common.widget.recycler.DividerGridItemDecoration
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class StatementActivity : BaseActivity<PresentStatement, ActivityStatementBinding>(), ViewStatement {

    /**
     * Set from the "shop" extra, and initView and p.init read it, so the activity has to be
     * started with that extra.
     */
    lateinit var shop: ShopInfo

    /**
     * Stays empty unless the launcher passed a non-empty time.
     */
    var sTime = ""

    companion object {
        fun init(context: Context, shop: ShopInfo) {
            var bundle = Bundle()
            bundle.putSerializable("shop", shop)
            val intent = Intent(context, StatementActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun init(context: Context, shop: ShopInfo, time: String?) {
            val bundle = Bundle()
            bundle.putSerializable("shop", shop)
            if (!TextUtils.isEmpty(time)) bundle.putString("time", time)
            val intent = Intent(context, StatementActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun setTime(time: String) {
        viewBinding.time.text = time
    }

    /**
     * Each summary grid gets as many columns as it has items, capped at three and at least one: 5
     * items give 3 columns, 2 give 2, and an empty list gives 1. The trimmed copy only sizes the
     * grid; the adapter receives the full list.
     */
    override fun upDate(data: StatementDate<KeyValue, KeyValue, PayWayData>) {
        if (data.total != null) {
            val total1 = ArrayList<KeyValue>()
            if (data.total.size > 3) {
                total1.add(data.total[0])
                total1.add(data.total[1])
                total1.add(data.total[2])
            } else {
                total1.addAll(data.total)
            }
            viewBinding.totalRecycler.gridLayoutManager(this, total1.size.coerceAtLeast(1));
            totalAdapter!!.setData(data.total)
        }
        if (data.reward != null) {
            val reward = ArrayList<KeyValue>()
            if (data.reward.size > 3) {
                reward.add(data.reward[0])
                reward.add(data.reward[1])
                reward.add(data.reward[2])
            } else {
                reward.addAll(data.reward)
            }
            viewBinding.rewardRecycler.gridLayoutManager(this, reward.size.coerceAtLeast(1));
            rewardAdapter!!.setData(data.reward)
        }
        payWayDataAdapter!!.setData(data.payWayData)
    }

    override fun newP(): PresentStatement {
        return PresentStatement(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("shop")) {
            shop = bundle.getSerializable("shop") as ShopInfo
            if (bundle.containsKey("time")) {
                sTime = bundle.getString("time", "")
            }
        }
    }

    fun initUi() {
        initView()
        initLinstener()
        initRecycler()
        // Called after initRecycler so the adapters exist when results reach upDate, which
        // dereferences them with !!.
        p.init(shop.shopQRCode, sTime);
    }

    var payWayDataAdapter: PayWayDataAdapter? = null
    var totalAdapter: BillSumAdapter? = null
    var rewardAdapter: BillSumAdapter? = null
    private fun initRecycler() {
        payWayDataAdapter = PayWayDataAdapter(this);

        // Three columns until upDate resizes the grid to the received item count.
        viewBinding.totalRecycler.gridLayoutManager(this, 3);
        totalAdapter = BillSumAdapter(this)
        viewBinding.totalRecycler.setAdapter(totalAdapter);

        viewBinding.rewardRecycler.gridLayoutManager(this, 3);
        rewardAdapter = BillSumAdapter(this)
        viewBinding.rewardRecycler.setAdapter(rewardAdapter);
        // Only the reward grid sets isblack; the total grid keeps the adapter default.
        rewardAdapter!!.isblack = true

        viewBinding.recycler.gridLayoutManager(this, 2);
        viewBinding.recycler.addItemDecoration(DividerGridItemDecoration(this));
        viewBinding.recycler.setAdapter(payWayDataAdapter);
    }

    private fun initLinstener() {
        // Both arrows pass the period shown in the header, so the presenter steps from whatever
        // setTime last wrote.
        viewBinding.left.setOnClickListener { p.left(viewBinding.time.text.toString()) }
        viewBinding.right.setOnClickListener { p.right(viewBinding.time.text.toString()) }
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                this@StatementActivity.onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The displayed text is parsed back into a date, so it must be in a form
                // DateUtil.StringToDate accepts.
                p.showScreening(DateUtil.StringToDate(viewBinding.time.text.toString()))
            }
        })
    }

    private fun initView() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        // Prefers the alias and falls back to shopName when the alias is null or empty.
        viewBinding.headBar.setMidMsg(if (TextUtils.isEmpty(shop.shopAlias)) shop.shopName else shop.shopAlias)
        viewBinding.headBar.setRightIgv(R.mipmap.screening)
    }
}
