/*
 * Edits an existing event. The screen decodes an ActivitiesDetails from the JSON string extra
 * "activity", fills the form from it, and lets the user pick dates, a pinning level and the groups
 * that take part. It then hands a ReportActivity to p.delet. initData must decode the activity
 * before initUi runs. initUi creates the grid adapter and only then calls p.init(); both updata
 * overloads write into that adapter. Group selection lives in GroupsGridAdapter and is read back
 * on save, with a synthetic entry coded "all" acting as select-all.
 */
package com.galnotia.tobacco.group.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GroupsGridAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.bean.RalActGroup
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.databinding.ActivityAddActivityBinding
import com.galnotia.tobacco.group.present.EditActivityPresent
import com.galnotia.tobacco.group.view.EditActivityView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements EditActivityView, so group results come in through the two updata overloads.
 */
class EditActivityActivity : BaseActivity<EditActivityPresent, ActivityAddActivityBinding>(), EditActivityView {

    /**
     * Pinning level sent as the report's sort: the index chosen in the bottom dialog, from 0 to 3,
     * or the stored sort when it falls in that range.
     */
    var top = 0

    lateinit var activity: ActivitiesDetails
    lateinit var adapter: GroupsGridAdapter
    /**
     * Holds only real groups, never the synthetic "all" entry; the select-all branch iterates it,
     * and being lateinit it must be assigned before that branch runs.
     */
    lateinit var sData: List<TobaccoGroup>

    /**
     * Shows the fetched groups behind a prepended "all" entry; a null or empty list instead shows
     * a failure toast whose callback finishes the screen.
     */
    override fun updata(sData: List<TobaccoGroup>?) {

        if (sData.isNullOrEmpty()) {
            toast("获取小组失败", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        } else {
            val group = TobaccoGroup()
            group.name = "全部"
            group.code = "all"
            val temp = ArrayList<TobaccoGroup>()
            temp.add(group)
            // sData keeps only the fetched groups, while the grid gets the copy with "all" at
            // index 0.
            this.sData = sData
            temp.addAll(sData)
            adapter.setData(temp)
        }
    }

    /**
     * Single-group variant: the grid shows just that group with no "all" entry, and sData becomes
     * a one-element list.
     */
    override fun updata(sData: TobaccoGroup?) {
        if (sData == null) {
            toast("获取小组失败", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        } else {
            val temp = ArrayList<TobaccoGroup>()
            temp.add(sData)
            this.sData = temp
            adapter.setData(this.sData)
        }
    }

    override fun newP(): EditActivityPresent {
        return EditActivityPresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        initData()
        // initData can leave activity unassigned after scheduling finish; skipping initUi then
        // avoids reading an uninitialized lateinit property.
        if (::activity.isInitialized) initUi()
    }

    /**
     * Requires the extra to be a non-empty JSON string; a missing key and an empty string both end
     * in the same toast-then-finish path.
     */
    fun initData() {

        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("activity")) {
            val activityString = bundle.getString("activity", "")
            if (TextUtils.isEmpty(activityString)) {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            } else {
                activity =
                    Gson().fromJson(activityString, object : TypeToken<ActivitiesDetails>() {}.type)
            }
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {

        val thisActivity = this
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("编辑活动")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        // Each date field opens a spinner-only picker seeded from
        // DateUtil.getDateFromNow(DAY_OF_YEAR, 0), not from the field's current text. It writes
        // back an unpadded year-month-day string, so month index 0 and day 7 give "...-1-7".
        viewBinding.startime.setOnClickListener { view: View? ->
            val func =
                DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                    thisActivity.viewBinding.startime.setText(year.toString() + "-" + (month + 1) + "-" + dayOfMonth)
                }

            val currentDate: Date = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(currentDate)
            val datePickerDialog = DatePickerDialog(
                thisActivity,
                AlertDialog.THEME_HOLO_LIGHT,
                func,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],  //Calendar 月份从 0 开始，与 DatePickerDialog 一致
                cal[Calendar.DATE]
            )
            val dp = datePickerDialog.datePicker
            dp.calendarViewShown = false
            dp.spinnersShown = true
            datePickerDialog.show()
        }

        // Same picker as the start field, writing into endtime instead.
        viewBinding.endtime.setOnClickListener { view: View? ->
            val func =
                DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                    thisActivity.viewBinding.endtime.setText(year.toString() + "-" + (month + 1) + "-" + dayOfMonth)
                }

            val currentDate: Date = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(currentDate)
            val datePickerDialog = DatePickerDialog(
                thisActivity,
                AlertDialog.THEME_HOLO_LIGHT,
                func,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],  //Calendar 月份从 0 开始，与 DatePickerDialog 一致
                cal[Calendar.DATE]
            )
            val dp = datePickerDialog.datePicker
            dp.calendarViewShown = false
            dp.spinnersShown = true
            datePickerDialog.show()
        }

        val ctx: Context = this
        // The adapter is only created here, so an updata call that reached it before this line
        // would fail on the lateinit property.
        adapter = GroupsGridAdapter(ctx)
        adapter.setRecItemClick(object :
            RecyclerItemCallback<TobaccoGroup, GroupsGridAdapter.ViewHolder>() {
            public override fun onItemClick(
                position: Int,
                model: TobaccoGroup?,
                tag: Int,
                holder: GroupsGridAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)

                if (model == null) return
                // The "all" cell toggles everything. If it is already selected, the whole
                // selection is cleared; otherwise every group in sData plus the "all" entry itself
                // is selected. The grid is then redrawn.
                if ("all".equals(model.code)) {
                    if (adapter.isSelect("all")) {

                        adapter.clearSelect()
                        adapter.notifyDataSetChanged()
                    } else {
                        for (group: TobaccoGroup in sData) {
                            adapter.setSelect(group)
                        }
                        adapter.setSelect(model)
                        adapter.notifyDataSetChanged()
                    }
                } else {

                    // For a normal group the holder is updated directly. A full redraw happens
                    // only when deselecting also has to drop "all", so the select-all cell stops
                    // showing as checked.
                    if (adapter.isSelect(model.code)) {

                        holder.unselect()
                        adapter.unSelect(model)

                        if (adapter.isSelect("all")) {

                            adapter.unSelect("all")
                            adapter.notifyDataSetChanged()
                        }

                    } else {

                        holder.select()
                        adapter.setSelect(model)
                    }
                }
            }
        })
        viewBinding.recycler.gridLayoutManager(ctx, 3)
        viewBinding.recycler.setAdapter(adapter)

        viewBinding.save.setOnClickListener { view: View? ->
            val title = thisActivity.viewBinding.activityTitle.text.toString()
            val content = thisActivity.viewBinding.activityContext.text.toString()
            val start = thisActivity.viewBinding.startime.text.toString()
            val end = thisActivity.viewBinding.endtime.text.toString()
            val codes = thisActivity.adapter.getSelect().keys
            // Checks run in order and stop at the first failure: title, content, start, end, date
            // order, then at least one selected code. Start and end are also rejected while they
            // still equal their placeholder labels.
            if (TextUtils.isEmpty(title)) {
                thisActivity.toast("请输入活动名称")
            } else if (TextUtils.isEmpty(content)) {
                thisActivity.toast("请输入活动内容")
            } else if (TextUtils.isEmpty(start) || "开始时间".equals(start)) {
                thisActivity.toast("请选择活动开始时间")
            } else if (TextUtils.isEmpty(end) || "结束时间".equals(end)) {
                thisActivity.toast("请选择活动结束时间")
            } else if (DateUtil.isDate2Bigger(
                    DateUtil.StringToDate(end),
                    DateUtil.StringToDate(start),
                    false
                )
            ) {
                // Both strings are parsed by DateUtil.StringToDate and passed end first, start
                // second. A true result from isDate2Bigger is reported as the start being later
                // than the end.
                thisActivity.toast("开始时间不能晚于结束时间")
            } else if (codes.isEmpty()) {
                thisActivity.toast("请选择参与活动的小组")
            } else {
                // The report carries the form values, with type fixed to "0" and top as sort.
                val bean = ReportActivity()
                bean.activity = ReportActivity.ActivityBean()
                bean.activity.type = "0"
                bean.activity.name = title
                bean.activity.startTime = start
                bean.activity.endTime = end
                bean.activity.content = content
                bean.activity.sort = top

                val group: MutableList<ReportActivity.GroupsBean> = ArrayList()
                bean.groups = group

                // Each selected code is looked up in the adapter's selection map. Null values and
                // the synthetic "all" entry are skipped, so only real groups reach the report.
                for (code: String in codes) {
                    val select = thisActivity.adapter.getSelect()[code] as TobaccoGroup?
                    if (select != null && !"all".equals(select.code)) {
                        val gbean = ReportActivity.GroupsBean()
                        gbean.groupCode = select.code
                        gbean.groupName = select.name
                        group.add(gbean)
                    }
                }

                // The existing activity's code goes to p.delet together with the new bean.
                thisActivity.p.delet(thisActivity.activity.code,bean)
            }
        }

        // Prefills the form from the decoded activity. Stored groups are rebuilt as TobaccoGroup
        // objects carrying only code and name, and are marked selected before any group list
        // arrives.
        viewBinding.activityTitle.setText(activity.name)
        viewBinding.activityContext.setText(activity.content)
        viewBinding.startime.setText(activity.startTime)
        viewBinding.endtime.setText(activity.endTime)
        for (g: RalActGroup in activity.actGroups) {
            val group = TobaccoGroup()
            group.code = g.groupCode
            group.name = g.groupName
            adapter.setSelect(group)
        }

        // Label order matches the pinning level: the clicked position is stored directly in top,
        // so index 2 means level two.
        val items: MutableList<StringBean> =
            mutableListOf(StringBean { "不置顶" }, StringBean { "一级" }, StringBean { "二级" }, StringBean { "三级" })
        viewBinding.isTop.setOnClickListener { view: View? ->
            val dialog = BottomSelectDialog(thisActivity, items.toTypedArray())
            dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                override fun onItemClick(position: Int, model: StringBean?) {

                    dialog.dismiss()
                    // The dialog is dismissed before the null check, so a null model still closes
                    // it.
                    if (model == null) return

                    top = position
                    viewBinding.isTop.setText(model.itemString)
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(thisActivity)
        }

        // Only sort values 0 to 3 replace top. Any other value, e.g. 5, leaves top at 0 and shows
        // the first label, so saving without touching the dialog sends 0.
        if (activity.sort in 0..3) top = activity.sort
        when (activity.sort) {
            0 -> viewBinding.isTop.setText("不置顶")
            1 -> viewBinding.isTop.setText("一级")
            2 -> viewBinding.isTop.setText("二级")
            3 -> viewBinding.isTop.setText("三级")
            else -> viewBinding.isTop.setText("不置顶")
        }
        // Called last, after the adapter and all listeners exist.
        p.init()
    }
}
