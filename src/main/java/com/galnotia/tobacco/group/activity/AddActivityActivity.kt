/*
 * Builds the "create activity" screen, where the user enters a title and content, picks start and
 * end dates, chooses a pin level and selects groups from a three-column grid, then sends the
 * result to the presenter. The presenter's `init` runs last in `initUi` and loads groups, which
 * come back through one of the two `updata` callbacks to fill the grid. `sData` keeps the loaded
 * groups so the "all" cell can select every one of them, and `top` keeps the chosen pin level. The
 * save button checks the inputs, builds a `ReportActivity` from the fields and the adapter's
 * selection map, and passes it to `commit`.
 */
package com.galnotia.tobacco.group.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GroupsGridAdapter
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.databinding.ActivityAddActivityBinding
import com.galnotia.tobacco.group.present.AddActivityPresent
import com.galnotia.tobacco.group.view.AddActivityView
import java.util.ArrayList
import java.util.Calendar

class AddActivityActivity : BaseActivity<AddActivityPresent, ActivityAddActivityBinding>(), AddActivityView {
    /**
     * Created in `initUi` before `p!!.init()` runs, so the `updata` callbacks can fill it.
     */
    lateinit var adapter: GroupsGridAdapter
    /**
     * Holds the real groups only, without the synthetic "all" entry. The "all" toggle reads it, so
     * it must be set by an `updata` call before that cell is tapped.
     */
    lateinit var sData: List<TobaccoGroup>
    /**
     * Index of the chosen pin option: 0 for the first dialog entry up to 3 for the last. It is
     * sent as the activity's `sort` value.
     */
    private var top = 0
    /**
     * A null or empty list shows a toast and closes the screen from the toast callback. Otherwise
     * a synthetic "all" entry goes first, so three groups produce four grid cells.
     */
    override fun updata(sData: List<TobaccoGroup?>?) {
        if (sData == null || sData.isEmpty()) {
            toast("获取小组失败", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        } else {
            val tobaccoGroup = TobaccoGroup()
            tobaccoGroup.name = "全部"
            tobaccoGroup.code = "all"
            val datum: MutableList<TobaccoGroup?> = ArrayList()
            datum.add(tobaccoGroup)
            // Stores only the server groups, so the "all" toggle never tries to select the
            // synthetic entry through this list.
            this.sData = sData as List<TobaccoGroup>
            datum.addAll(sData)
            adapter!!.setData(datum)
        }
    }

    /**
     * Single-group variant: the grid shows just this group with no "all" cell, and `sData` becomes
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
            val tobaccoGroups: MutableList<TobaccoGroup> = ArrayList()
            tobaccoGroups.add(sData)
            this.sData = tobaccoGroups as List<TobaccoGroup>
            adapter!!.setData(tobaccoGroups)
        }
    }

    override fun newP(): AddActivityPresent? {
        return AddActivityPresent(this)
    }

    /**
     * The no-argument `initData` does nothing; all setup happens in `initUi`.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {}
    fun getTop(): Int {
        return top
    }

    fun setTop(top: Int) {
        this.top = top
    }

    /**
     * Wires the head bar, both date fields, the group grid, the save button and the pin selector.
     * It then calls the presenter's `init` to start loading groups.
     */
    fun initUi() {
        viewBinding!!.headBar!!.setLeftMsg(resources.getString(R.string.back))
        viewBinding!!.headBar!!.setMidMsg("创建活动")
        viewBinding!!.headBar!!.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding!!.startime.setOnClickListener(View.OnClickListener {
            // Offset 0 means the picker opens on the date `DateUtil` returns for now.
            val fromNow = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            val instance = Calendar.getInstance()
            instance.time = fromNow
            // The picker's month is zero-based, hence `month + 1`. Day and month are not
            // zero-padded, so the fifth of March is written as year-3-5.
            val datePickerDialog = DatePickerDialog(this@AddActivityActivity, DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> viewBinding!!.startime.setText("$year-${month + 1}-$dayOfMonth") }, instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
            // Hides the calendar view and shows spinners instead.
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.show()
        })
        viewBinding!!.endtime.setOnClickListener(View.OnClickListener {
            val fromNow = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            val instance = Calendar.getInstance()
            instance.time = fromNow
            val datePickerDialog = DatePickerDialog(this@AddActivityActivity, DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> viewBinding!!.endtime.setText("$year-${month + 1}-$dayOfMonth") }, instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.show()
        })
        adapter = GroupsGridAdapter(this)
        adapter!!.setRecItemClick(object : RecyclerItemCallback<TobaccoGroup?, GroupsGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: TobaccoGroup?, tag: Int, holder: GroupsGridAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                if (model == null) {
                    return
                }
                // The "all" entry toggles the selection of every group at once
                if ("all" == model.code) {
                    if (adapter!!.isSelect("all")) {
                        adapter!!.clearSelect()
                        adapter!!.notifyDataSetChanged()
                    } else {
                        for (group in sData) {
                            adapter!!.setSelect(group)
                        }
                        adapter!!.setSelect(model)
                        adapter!!.notifyDataSetChanged()
                    }
                } else {
                    // Toggles a single cell. The holder is updated directly, so no full refresh is
                    // needed in the common case.
                    if (adapter!!.isSelect(model.code)) {
                        holder.unselect()
                        adapter!!.unSelect(model)
                        // Removing any group also drops the "all" mark. Only then is the whole
                        // grid refreshed, so that the "all" cell redraws.
                        if (adapter!!.isSelect("all")) {
                            adapter!!.unSelect("all")
                            adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        holder.select()
                        adapter!!.setSelect(model)
                    }
                }
            }
        })
        viewBinding!!.recycler!!.gridLayoutManager(this, 3)
        viewBinding!!.recycler.setAdapter(adapter)
        // Checks run in order and stop at the first failure with a toast: title, content, start
        // date, end date, date order, then at least one group selected.
        viewBinding!!.save!!.setOnClickListener(View.OnClickListener {
            val title = viewBinding!!.activityTitle.text.toString()
            val info = viewBinding!!.activityContext.text.toString()
            val start = viewBinding!!.startime.text.toString()
            val end = viewBinding!!.endtime.text.toString()
            // Keys of the adapter's selection map, read when the button is tapped. The set may
            // include the "all" entry.
            val set: Set<String> = adapter!!.getSelect().keys
            if (TextUtils.isEmpty(title)) {
                toast("请输入活动名称")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(info)) {
                toast("请输入活动内容")
                return@OnClickListener
            }
            // An empty field, or one whose text still equals the literal start-time label, counts
            // as not chosen. The end check below works the same way.
            if (TextUtils.isEmpty(start) || "开始时间" == start) {
                toast("请选择活动开始时间")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(end) || "结束时间" == end) {
                toast("请选择活动结束时间")
                return@OnClickListener
            }
            // Both texts are parsed by `DateUtil.StringToDate`, and the save is refused when
            // `isDate2Bigger`, given end then start, returns true.
            if (DateUtil.isDate2Bigger(DateUtil.StringToDate(end), DateUtil.StringToDate(start), false)) {
                toast("开始时间不能晚于结束时间")
                return@OnClickListener
            }
            // A selection holding only the "all" entry still passes this check, because that entry
            // is filtered out further down.
            if (set.isEmpty()) {
                toast("请选择参与活动的小组")
                return@OnClickListener
            }
            val activity = ReportActivity()
            activity.setActivity(ReportActivity.ActivityBean())
            activity.activity!!.name = title
            activity.activity!!.startTime = start
            activity.activity!!.endTime = end
            activity.activity!!.content = info
            activity.activity!!.sort = top
            // Every activity created here is sent with type "0" and with `sort` set to the current
            // pin index.
            activity.activity!!.type = "0"
            val list: MutableList<ReportActivity.GroupsBean> = ArrayList()
            activity.setGroups(list)
            // Turns the selected groups into `GroupsBean` entries. Null values and the "all" entry
            // are skipped, so selecting "all" plus three groups sends exactly three groups.
            for (s in set) {
                val tobaccoGroup = adapter!!.getSelect()[s]
                if (tobaccoGroup != null && "all" != tobaccoGroup.code) {
                    val groupsBean = ReportActivity.GroupsBean()
                    groupsBean.groupCode = tobaccoGroup.code
                    groupsBean.groupName = tobaccoGroup.name
                    list.add(groupsBean)
                }
            }
            p!!.commit(activity)
        }
        )
        viewBinding!!.isTop.setOnClickListener(View.OnClickListener {
            // The four options map to positions 0 through 3. That position becomes `top`.
            val dialog: BottomSelectDialog<StringBean> = BottomSelectDialog<StringBean>(this@AddActivityActivity, arrayOf<StringBean>(StringBean { "不置顶" }, StringBean { "一级" }, StringBean { "二级" }, StringBean { "三级" }))
            dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                override fun onItemClick(position: Int, model: StringBean?) {
                    dialog.dismiss()
                    // On a non-null pick, both the stored pin level and the button text are
                    // updated. A cancel leaves both unchanged.
                    if (model != null) {
                        setTop(position)
                        viewBinding!!.isTop.text = model.itemString
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(this@AddActivityActivity)
        })
        // Runs after the adapter exists, because the group results call `adapter!!.setData`.
        p!!.init()
    }
}
