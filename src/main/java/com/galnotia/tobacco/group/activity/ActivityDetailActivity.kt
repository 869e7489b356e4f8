/*
 * Shows one activity that arrives as JSON in the intent, and offers actions chosen by the "type"
 * and "action" extras. `initData` reads the extras. `initUi` runs only if they parsed: it sets up
 * the header bar and image list, then calls `p.init(activity)`. The `upData` view callback fills
 * the text, groups and images from the `ActivitiesDetails` it receives. The callback also decides
 * what happens next: review buttons for type "0" with action "check", an edit/delete menu for
 * "mine", or a delete label for other types when the current member owns the activity. The
 * header's right button and the menu both depend on state that only `upData` sets.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import cn.droidlover.xdroidmvp.router.Router
import com.seltanix.common.adapter.ImageAdapter
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.databinding.ActivityDetailActivityBinding
import com.galnotia.tobacco.group.present.ActivityDetailPresent
import com.galnotia.tobacco.group.view.ActivityDetailView

class ActivityDetailActivity : BaseActivity<ActivityDetailPresent, ActivityDetailActivityBinding>(),
    ActivityDetailView {


    /**
     * Type "0" enables the "check" and "mine" modes, and every other type takes the direct-delete
     * path.
     */
    lateinit  var type: String
    lateinit  var activity: Activities
    lateinit var adapter: ImageAdapter
    /**
     * `detail` is assigned only in `upData`, so the edit branch can serialize it only after
     * details have arrived.
     */
    lateinit var detail: ActivitiesDetails
    /**
     * These are the bottom menu entries, added in `upData` for action "mine".
     */
    val list = ArrayList<StringBean>()
    /**
     * The default is empty, which matches neither "mine" nor "check".
     */
    var action = ""

    override fun newP(): ActivityDetailPresent {
        return ActivityDetailPresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // If the extras are missing, `initData` leaves `activity` unset, and reading it would
        // throw `UninitializedPropertyAccessException`. This check skips the UI setup in that
        // case.
        if (::activity.isInitialized) {
            initUi()
        }
    }

    fun initUi() {

        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg(activity.name)
        // The "more" label appears only for type "0" with action "mine". For other types, `upData`
        // may later set a delete label instead.
        if ("0" == type && "mine" == action) {
            viewBinding.headBar.setRightMsg("更多")
        }

        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            // For type "0" only "mine" reacts to the button. Any other type calls
            // `p.delete(activity)` at once.
            override fun onRight() {
                super.onRight()
                if ("0" == type) {
                    if ("mine" == action) {
                        // The list is still empty until `upData` runs, so no menu opens before
                        // details load.
                        if(list.isEmpty()) {
                            return
                        }

                        val dialog = BottomSelectDialog(this@ActivityDetailActivity, list)
                        dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                            override fun onItemClick(position: Int, model: StringBean?) {
                                dialog.dismiss()
                                if (model != null) {
                                    // The branches compare the displayed text, so these literals
                                    // must match the strings added to `list` in `upData`.
                                    if (model.itemString == "编辑") {
                                        val alert = CommonAlertDialog(this@ActivityDetailActivity)
                                        alert.setMsg("编辑后须重新审核，是否继续编辑？")
                                        alert.setDialogListener(object : OnAlertDialogListener() {
                                            override fun onSure() {
                                                super.onSure()
                                                alert.dismiss()
                                                val bundle = Bundle()
                                                // The full detail goes to `EditActivityActivity` as
                                                // JSON under "activity", and this screen finishes
                                                // after launching it.
                                                bundle.putString("activity", Gson().toJson(detail))
                                                Router.newIntent(this@ActivityDetailActivity)
                                                    .to(EditActivityActivity::class.java)
                                                    .setBundle(bundle)
                                                    .launch()
                                                finish()
                                            }

                                            override fun onCancle() {
                                                super.onCancle()
                                                alert.dismiss()
                                            }
                                        })
                                        alert.show()
                                    } else if (model.itemString == "删除") {
                                        val alert = CommonAlertDialog(this@ActivityDetailActivity)
                                        alert.setMsg("确认删除该活动么？")
                                        alert.setDialogListener(object : OnAlertDialogListener() {
                                            override fun onSure() {
                                                super.onSure()
                                                alert.dismiss()
                                                p.delete(activity)
                                            }

                                            override fun onCancle() {
                                                super.onCancle()
                                                alert.dismiss()
                                            }
                                        })
                                        alert.show()
                                    }
                                }
                            }

                            override fun onCancel() {
                                dialog.dismiss()
                            }
                        })
                        dialog.show(this@ActivityDetailActivity)
                    }
                } else {
                    p.delete(activity)
                }
            }
        })
        // The adapter is created before `p.init` because `upData` calls `adapter.setData` on it.
        adapter = ImageAdapter(this)
        viewBinding.recycler.verticalLayoutManager(this)
        viewBinding.recycler.setAdapter(adapter)
        p.init(activity)
    }

    fun initData() {
        val extras = intent.extras
        // "activity" and "type" are both required, while "action" is optional.
        if (extras != null &&  extras.containsKey("activity") && extras.containsKey("type")) {
            activity = Gson().fromJson(extras.getString("activity", ""), Activities ::class.java)
            type = extras.getString("type", "0")
            if(extras.containsKey("action")) {
                action = extras.getString("action", "")
            }
        } else {
            // When the extras are missing, the toast's runnable finishes the screen, and
            // `activity` stays uninitialized.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    override fun upData(sData: ActivitiesDetails?) {
        if(sData != null) {
            detail = sData
            viewBinding.titleP.setText(sData.name)
            viewBinding.hT.setText("活动时间 ："+sData.startTime + " - " + sData.endTime)
            viewBinding.content.setText(sData.content)
            if(sData.actGroups != null) {
                if(sData.actGroups.isNotEmpty()) {
                    // Each group name is followed by "、", and the substring drops the last one.
                    // Names A and B give "\tA、B、", which is cut to "\tA、B".
                    var groups = "\t"
                    sData.actGroups.forEach {
                        groups += "${it.groupName}、"
                    }
                    groups = groups.substring(0, groups.length - 1)
                    viewBinding.hG.setVisibility(View.VISIBLE)
                    viewBinding.hG.setText(groups)
                } else {
                    viewBinding.hG.setVisibility(View.GONE)
                }
            } else {
                viewBinding.hG.setVisibility(View.GONE)
            }

            if(sData.imgUrl != null) {
                adapter.setData(sData.imgUrl)
            }

            if("0" == type) {
                if (action == "check") {
                    // Sort values 1, 2 and 3 map to level-one, level-two and level-three labels,
                    // and any other value means not pinned. The label is put in front of the time
                    // text already set.
                    viewBinding.hT.setText("置顶等级：" + when(activity.sort){1->{"一级"}; 2->{"二级"}; 3->{"三级"}; else -> {"不置顶"}} + "\t" + viewBinding.hT.text)
                    viewBinding.checkLinear.setVisibility(View.VISIBLE)

                    viewBinding.noPass.setOnClickListener{
                        val alert = CommonAlertDialog(this)

                        alert.setMsg("审核结果无法编辑，是否确定不通过？")
                        alert.setDialogListener(object : OnAlertDialogListener() {
                            override fun onSure() {
                                super.onSure()
                                // `code!!` throws if the activity has no code.
                                p.noPass(activity.code!!)
                                alert.dismiss()
                            }

                            override fun onCancle() {
                                super.onCancle()
                                alert.dismiss()
                            }
                        })
                        alert.show()
                    }

                    viewBinding.pass.setOnClickListener {

                        val alert = CommonAlertDialog(this)
                        alert.setMsg("审核结果无法编辑，是否确定通过？")
                        alert.setDialogListener(object : OnAlertDialogListener() {
                            override fun onSure() {
                                super.onSure()

                                // Confirming a pass opens a second dialog. Pinning sends
                                // `activity.sort` as a string, so sort 2 sends "2". Not pinning
                                // sends "0". Both choices dismiss both dialogs.
                                val alertTemp = CommonAlertDialog(this@ActivityDetailActivity)
                                alertTemp.setMsg("是否同意置顶该活动？")
                                alertTemp.setSureMsg("置顶")
                                alertTemp.setCancleMsg("不置顶")
                                alertTemp.setDialogListener(object : OnAlertDialogListener() {
                                    override fun onSure() {
                                        super.onSure()
                                        alertTemp.dismiss()
                                        alert.dismiss()
                                        p.pass(activity.code!!, activity.sort.toString())
                                    }

                                    override fun onCancle() {
                                        super.onCancle()
                                        alertTemp.dismiss()
                                        alert.dismiss()
                                        p.pass(activity.code!!, "0")
                                    }
                                })
                                alertTemp.show()

                            }

                            override fun onCancle() {
                                super.onCancle()
                                alert.dismiss()
                            }
                        })
                        alert.show()
                    }
                } else if (action == "mine") {
                    // Each `StringBean` gets its item text from the lambda. These texts are the
                    // ones `onRight` compares against.
                    list.add(StringBean { "编辑" })
                    list.add(StringBean { "删除" })
                }
            } else {
                // The delete label appears only when `sData.memId` is non-empty and equals
                // `p.getMid()`.
                if(!TextUtils.isEmpty(sData.memId) && sData.memId == p.getMid()) {
                    viewBinding.headBar.setRightMsg("删除")
                }
            }
        }

    }

}
