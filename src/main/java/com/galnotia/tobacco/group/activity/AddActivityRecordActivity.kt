/*
 * Builds an activity record from a title, content, start and end dates, uploaded images and
 * selected groups, then passes it as a ReportActivity to the presenter's commit. initData reads
 * the required "type" extra first, and initUi then wires the widgets and calls p.init(). The
 * presenter answers p.init() through one of the two updata overloads, which fill the group grid.
 * Tapping the add slot in the image grid stores its index in position and opens photo().
 * takeSuccess uploads the picked file for that index, and the presenter reports back through
 * upImage on success or reTry on failure.
 */
package com.galnotia.tobacco.group.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GridViewAddImgesAdpter
import com.galnotia.tobacco.group.adapter.GroupsGridAdapter
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.databinding.ActivityAddActivityRecordBinding
import com.galnotia.tobacco.group.present.PresentAddActivityRecord
import com.galnotia.tobacco.group.view.ViewAddActivityRecord
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

class AddActivityRecordActivity : BaseTakePhotoActivity<PresentAddActivityRecord, ActivityAddActivityRecordBinding>(), ViewAddActivityRecord {
    /**
     * Index of the image slot waiting for a picked photo; -1 means none is pending. takeSuccess
     * resets it after every result.
     */
    var position = -1
    /**
     * Only assigned in initData when the intent extras contain "type"; save copies it into the
     * record.
     */
    lateinit var type: String
    var photoDialog: BottomSelectDialog<StringBean>? = null
    /**
     * Offers to retry a failed upload. Confirming calls upFileSingle again with the same file and
     * slot index, so a later upImage fills the same slot; cancelling just closes the dialog.
     */
    override fun reTry(file: File, message: String?, position: Int) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于" + message + "，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file, position)
                dialog.dismiss()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Works on a copy of the adapter's list: equal to size appends, below size replaces, anything
     * larger is ignored. With two images, position 2 adds a third and position 1 replaces the
     * second.
     */
    override fun upImage(imageUrl: String, position: Int) {
        if (position != -1) {
            val strs = ArrayList<String>()
            strs.addAll(adapter.dataSource)
            if (position == strs.size) {
                strs.add(imageUrl)
            } else if (position < strs.size) {
                strs.removeAt(position)
                strs.add(position, imageUrl)
            }
            adapter.setData(strs)
        }
    }

    /**
     * Prepends a synthetic "all" entry for the grid, while sData keeps only the real groups so the
     * select-all branch never selects "all" through the loop. A null or empty list shows a toast
     * and finishes the screen.
     */
    override fun updata(sData: List<TobaccoGroup>?) {
        if (sData != null && sData.isNotEmpty()) {
            val group = TobaccoGroup()
            group.code = "all"
            group.name = "全部"
            val l = ArrayList<TobaccoGroup>()
            l.add(group)
            this.sData = sData
            l.addAll(sData)
            groupGridAdapter.setData(l)
        } else {
            toast("获取小组失败", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    override fun newP(): PresentAddActivityRecord {
        return PresentAddActivityRecord(this)
    }

    lateinit var groupGridAdapter: GroupsGridAdapter
    /**
     * The dialog's closeType is the item index: 0 is camera, 1 is gallery.
     */
    private fun photo() {

        photoDialog = BottomSelectDialog(this, arrayOf<StringBean>(
            object : StringBean {
                override fun getItemString(): String? {
                    return "拍照"
                }
            },
            object : StringBean {
                override fun getItemString(): String? {
                    return "相册"
                }
            }
        ))
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(closeType: Int, model: StringBean?) {
                photoDialog!!.dismiss()
                when (closeType) {
                    0 -> {
                        val file = Utill.generateImgePath()
                        val tempUri = TUriParse.getTempUri(this@AddActivityRecordActivity, file)
                        // The capture runs through functionWithPermission with the CAMERA
                        // permission and writes to a temp URI built from a freshly generated image
                        // path.
                        PermissionsUtil.functionWithPermission(this@AddActivityRecordActivity
                            , Runnable { takePhoto?.onPickFromCapture(tempUri) },
                            arrayOf(android.Manifest.permission.CAMERA)
                        )
                    }
                    1 -> takePhoto?.onPickFromGallery()
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(this)
    }

    /**
     * Only the first returned image is uploaded, and only while a slot index is pending. position
     * returns to -1 even when result is null, so a stale index never reaches a later pick.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            val file = File(result.images[0].originalPath)
            if(position >= 0){
                p.upFileSingle(file, position)
            }
        }
        position = -1
    }

    /**
     * The single-group case gets no "all" entry; sData and the grid both hold just this one group.
     */
    override fun updata(sData: TobaccoGroup?) {
        if (sData != null) {
            val l = ArrayList<TobaccoGroup>()
            l.add(sData)
            this.sData = l
            groupGridAdapter.setData(l)
        } else {
            toast("获取小组失败", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    lateinit var adapter: GridViewAddImgesAdpter
    lateinit var sData: List<TobaccoGroup>
    fun initUi() {
        viewBinding.headBar.setMidMsg("添加记录")
        viewBinding.headBar.setLeftMsg("返回")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // The date listeners below write the chosen text back through this reference.
        var a = this
        viewBinding.startime.setOnClickListener {
            val instance = Calendar.getInstance()
            // With an offset of 0 days the picker opens on the current date.
            instance.time = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            // DatePicker months are 0-based, hence month + 1, and there is no zero padding: month
            // index 2 and day 5 produce "year-3-5".
            val datePickerDialog = DatePickerDialog(
                this, DatePickerDialog.THEME_HOLO_LIGHT,
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> a.viewBinding.startime.text = year.toString() + "-" + (month + 1) + "-" + dayOfMonth }, instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
            // Shows spinners only, without the calendar view.
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.show()
        }
        viewBinding.endtime.setOnClickListener {
            val instance = Calendar.getInstance()
            instance.time = DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 0)
            val datePickerDialog = DatePickerDialog(
                this, DatePickerDialog.THEME_HOLO_LIGHT,
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> a.viewBinding.endtime.text = year.toString() + "-" + (month + 1) + "-" + dayOfMonth }, instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
            datePickerDialog.datePicker.calendarViewShown = false
            datePickerDialog.datePicker.spinnersShown = true
            datePickerDialog.show()
        }
        // Checks run in a fixed order and the first failure shows a toast and stops the save. The
        // layout's placeholder texts "开始时间" and "结束时间" count as no date chosen.
        viewBinding.save.setOnClickListener {
            val title = viewBinding.activityTitle.text.toString()
            val context = viewBinding.activityContext.text.toString()
            val startTime = viewBinding.startime.text.toString()
            val endTime = viewBinding.endtime.text.toString()
            val select = groupGridAdapter.getSelect().keys
            if (TextUtils.isEmpty(title)) {
                toast("请输入记录名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(context)) {
                toast("请输入记录内容")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(startTime) || "开始时间" == startTime) {
                toast("请选择开始时间")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(endTime) || "结束时间" == endTime) {
                toast("请选择结束时间")
                return@setOnClickListener
            }
            // End is passed first and start second; a true result refuses the save with the
            // start-after-end message.
            if (DateUtil.isDate2Bigger(DateUtil.StringToDate(endTime), DateUtil.StringToDate(startTime), false)) {
                toast("开始时间不能晚于结束时间")
                return@setOnClickListener
            }
            if (select.isEmpty()) {
                toast("请选择参与的小组")
                return@setOnClickListener
            }
            val bean = ReportActivity()
            bean.activity = ReportActivity.ActivityBean()
            bean.activity!!.name = title
            bean.activity!!.startTime  = startTime
            bean.activity!!.endTime  = endTime
            bean.activity!!.content  = context
            bean.activity!!.type  = type
            // Holds the URLs that upImage stored, not local file paths.
            bean.imgUrl = adapter.dataSource
            val groups = ArrayList<ReportActivity.GroupsBean>()
            bean.groups = groups
            // Looks each key up again in the selection map; "all" and null entries are skipped.
            for (key in select) {
                val group = groupGridAdapter.getSelect()[key]
                // the "all" entry is only a UI shortcut and is not reported as a group
                if (group != null && "all" != group.code) {
                    val b = ReportActivity.GroupsBean()
                    b.groupCode = group.code
                    b.groupName = group.name
                    groups.add(b)
                }
            }
            p.commit(bean)
        }
        // The image grid shows three columns.
        adapter = GridViewAddImgesAdpter(this, 6)
        adapter.setRecItemClick(object : RecyclerItemCallback<String?, GridViewAddImgesAdpter.ViewHolder?>() {
            override fun onItemClick(position: Int, model: String?, tag: Int, holder: GridViewAddImgesAdpter.ViewHolder?) {
                super.onItemClick(position, model, tag, holder)
                // the slot after the last image is the "add image" slot
                if (position == adapter.dataSource.size) {
                    this@AddActivityRecordActivity.position = position
                    photo()
                }
            }
        })
        viewBinding.image.gridLayoutManager(this, 3)
        viewBinding.image.verticalDivider(R.color.transparent,R.dimen.space_10)
        viewBinding.image.adapter = adapter
        groupGridAdapter = GroupsGridAdapter(this)

        // Tapping "all" clears everything when it is already selected; otherwise it selects every
        // real group and then itself. Deselecting a real group while "all" is selected also drops
        // "all". Selecting the last unselected group does not select "all" again.
        groupGridAdapter.setRecItemClick(object : RecyclerItemCallback<TobaccoGroup?, GroupsGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: TobaccoGroup?, tag: Int, holder: GroupsGridAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                model?.run{
                    if("all".equals(code)){
                        if (groupGridAdapter.isSelect("all")){
                            groupGridAdapter.clearSelect()
                            groupGridAdapter.notifyDataSetChanged()
                        }else{
                            for (all:TobaccoGroup in sData){
                                groupGridAdapter.setSelect(all)
                            }
                            groupGridAdapter.setSelect(model)
                            groupGridAdapter.notifyDataSetChanged()
                        }
                    }else{
                        if(groupGridAdapter.isSelect(code)){
                            // The tapped cell is updated directly through its holder. A full
                            // notifyDataSetChanged is needed only when "all" changes, because that
                            // cell is elsewhere.
                            holder.unselect()
                            groupGridAdapter.unSelect(model)
                            if (groupGridAdapter.isSelect("all")){
                                groupGridAdapter.unSelect("all")
                                groupGridAdapter.notifyDataSetChanged()
                            }
                        }else{
                            holder.select()
                            groupGridAdapter.setSelect(model)
                        }
                    }
                }
            }
        })
        viewBinding.recycler.gridLayoutManager(this, 3)
        viewBinding.recycler.adapter = groupGridAdapter
        // Comes last because the presenter answers through updata, which uses groupGridAdapter,
        // and that is only assigned above.
        p.init()
    }

    /**
     * Reading "type" comes before building the UI. When the extra is missing, initData returns
     * early, but initUi still runs while the toast waits to finish the screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        val bundle = intent.extras

        if (bundle == null || !bundle.containsKey("type")) {
            toast("非法操纵", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
            return
        }
        // containsKey has already passed, so the "1" default only applies when "type" is mapped to
        // null.
        type = bundle.getString("type", "1")

    }
}
