/*
 * Shows one help request, received as JSON under the "help" extra, and shapes the screen from the
 * optional "type" extra. In "mine" mode it adds an edit/delete menu, in "check" mode it adds
 * review controls, and in "comment" mode it asks the presenter for support data. initData(Bundle)
 * parses the extras first and builds the UI only after help is set, so every later method relies
 * on help being initialized. Image appends fill a three-column grid, while an mp3 append enables a
 * play toggle whose state lives in isPlay and player. upData and comment keep the like counter and
 * the support checkbox in step.
 */
package com.galnotia.tobacco.group.activity

import android.Manifest
import android.os.Bundle
import android.view.View

import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.google.gson.Gson
import com.seltanix.common.adapter.ImageBeanAdapter
import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AudioPlayerUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.HelpComment
import com.galnotia.tobacco.group.databinding.ActivityHelpBinding
import com.galnotia.tobacco.group.dialog.TopDialog
import com.galnotia.tobacco.group.present.HelpPresent
import com.galnotia.tobacco.group.view.HelpView

import java.util.ArrayList

/**
 * 互助详情查看
 */
class HelpActivity :
    BaseActivity<HelpPresent, ActivityHelpBinding>(),
    HelpView {
    /**
     * Parsed from the "help" extra in initData(); it stays unset when that extra is missing, which
     * is why initData(Bundle) checks isInitialized before calling initUi().
     */
    lateinit var help: Help
    /**
     * True while a recording plays. It is set when playback starts and cleared either by a second
     * tap or by the completion callback passed to player.start.
     */
    var isPlay = false
    /**
     * Created in initUi(), so it stays uninitialized whenever initData() bailed out before the UI
     * was built.
     */
    lateinit var player: AudioPlayerUtil
    lateinit var adapter: ImageBeanAdapter<Appends>
    /**
     * Support count shown in hS. upData seeds it from the comment data, and comment(true) adds one
     * locally instead of fetching it again.
     */
    var like = 0
    /**
     * Mode from the optional "type" extra; the values compared below are "mine", "check" and
     * "comment". Any other value hides both the review controls and the comment block.
     */
    var type = ""
    /**
     * Entries for the 更多 head-bar menu; filled only in "mine" mode at the end of initUi(), and
     * onRight does nothing while it is empty.
     */
    val list = ArrayList<StringBean>()

    override fun onBackPressed() {
        super.onBackPressed()
        // When isPlay is true, player is always initialized, because isPlay is only set by the
        // play handler that initUi() registers after creating player.
        if (isPlay) {
            player.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is lateinit and stays unset when the activity finishes through the missing-extra
        // path, so calling stop() without this check would throw
        // UninitializedPropertyAccessException.
        if (::player.isInitialized) {
            player.stop()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // initData() returns without setting help when the extras lack "help", and initUi() reads
        // help throughout, so it must not run in that case.
        if (!::help.isInitialized) {
            return
        }
        initUi()
    }

    fun initData() {
        val bundle = intent.extras
        // finish() runs from the ToastRunnable callback rather than immediately, so after this
        // early return the screen is left unbuilt until it closes.
        if (bundle == null || !bundle.containsKey("help")) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
            return
        }
        // Gson maps the JSON string onto Help; the editor is later opened with this same object
        // serialized back to JSON.
        help = Gson().fromJson(
            bundle.getString("help", ""),
            Help::class.java
        )
        if (bundle.containsKey("type")) {
            type = bundle.getString("type", "")
        }
    }

    /**
     * Wires the head bar, fills the text fields, splits the appends, and sets up the controls for
     * the current mode; it assumes help is already set.
     */
    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("求助详情")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The menu entries are added at the end of initUi(), after this listener is
                // registered, so list is read at click time and not at registration.
                if ("mine" == type) {
                    if (!list.isEmpty()) {
                        val dialog = BottomSelectDialog(this@HelpActivity, list)
                        dialog.setListener(object : BottomSelectDialog.Listener<StringBean?> {
                            override fun onItemClick(position: Int, model: StringBean?) {
                                dialog.dismiss()
                                if (model != null) {
                                    val itemString = model.itemString
                                    // Entries are told apart by their label text, which must match
                                    // the strings added to list at the end of initUi().
                                    if ("编辑" == itemString) {
                                        val commonDialog = CommonAlertDialog(this@HelpActivity)
                                        commonDialog.setMsg("编辑后须重新审核，是否继续编辑？")
                                        commonDialog.setDialogListener(object :
                                            OnAlertDialogListener() {
                                            override fun onSure() {
                                                super.onSure()
                                                commonDialog.dismiss()
                                                val bundle = Bundle()
                                                bundle.putString("help", Gson().toJson(help))
                                                // Passes help back under the same "help" key this
                                                // screen reads, and asks for RECORD_AUDIO before
                                                // opening EditHelpActivity.
                                                PermissionsUtil.enterActivityWithPermissions(
                                                    this@HelpActivity, EditHelpActivity::class.java, bundle,
                                                    true, Array(1) { Manifest.permission.RECORD_AUDIO }
                                                )
                                            }

                                            override fun onCancle() {
                                                super.onCancle()
                                                commonDialog.dismiss()
                                            }
                                        })
                                        commonDialog.show()
                                    } else if ("删除" == itemString) {
                                        val commonDialog = CommonAlertDialog(this@HelpActivity)
                                        commonDialog.setMsg("确认删除该求助么？")
                                        commonDialog.setDialogListener(object :
                                            OnAlertDialogListener() {
                                            override fun onSure() {
                                                super.onSure()
                                                commonDialog.dismiss()
                                                // Nothing here updates the screen after deleting;
                                                // the outcome is left to the presenter.
                                                p.delete(help)
                                            }

                                            override fun onCancle() {
                                                super.onCancle()
                                                commonDialog.dismiss()
                                            }
                                        })
                                        commonDialog.show()
                                    }
                                }
                            }

                            override fun onCancel() {
                                dialog.dismiss()
                            }
                        })
                        dialog.show(this@HelpActivity)
                    }
                }
            }
        })
        viewBinding.hT.text = help.title
        // A leading tab indents the first line of the content text.
        viewBinding.hC.text = "\t" + help.content
        viewBinding.hR.text = "求助发起人：" + help.submitName
        player = AudioPlayerUtil()
        // Appends are split by type. Every "img" goes into the grid list, but each "mp3"
        // overwrites sound, so only the last one is kept, and other types are ignored. For
        // example, [img, mp3, img, mp3] gives two images and the second mp3.
        var sound: Appends? = null
        // This local list shadows the field, which is why the menu code at the end of initUi()
        // writes this.list.
        val list = ArrayList<Appends>()
        for (append in help.appends) {
            if ("img" == append.type) {
                list.add(append)
            } else if ("mp3" == append.type) {
                sound = append
            }
        }
        adapter = ImageBeanAdapter(this)
        viewBinding.recycler.gridLayoutManager(this, 3)
        viewBinding.recycler.adapter = adapter
        adapter.setData(list)
        adapter.setRecItemClick(object : RecyclerItemCallback<Appends, ImageBeanAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: Appends?,
                tag: Int,
                holder: ImageBeanAdapter.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    // Tapping a thumbnail opens the full image from its imageUrl.
                    CommonUtill.showImage(this@HelpActivity, model.imageUrl)
                }
            }
        })
        // Hiding the button when there is no mp3 is what keeps lastS!! in the click handler from
        // ever being reached with null.
        if (sound != null) {
            viewBinding.playSound.visibility = View.VISIBLE
        } else {
            viewBinding.playSound.visibility = View.GONE
        }
        // Copies the var into a val so the click lambda captures a fixed value.
        val lastS = sound
        viewBinding.playSound.setOnClickListener { view ->
            if (!isPlay) {
                viewBinding.playImage.setImageResource(R.mipmap.play_stop)
                viewBinding.playText.text = "点击停止播放"
                isPlay = true
                player.start(lastS!!.appendUrl) {
                    viewBinding.playImage.setImageResource(R.mipmap.sound_start)
                    viewBinding.playText.text = "点击播放语音"
                    isPlay = false
                }
            } else {
                viewBinding.playImage.setImageResource(R.mipmap.sound_start)
                viewBinding.playText.text = "点击播放语音"
                isPlay = false
                player.stop()
            }
        }
        // In review mode 不通过 asks for confirmation because the result cannot be changed, and 通过
        // opens a dialog whose choices depend on help.visibility.
        if ("check" == type) {
            viewBinding.checkBox.visibility = View.VISIBLE
            viewBinding.checkLinear.visibility = View.VISIBLE
            viewBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    viewBinding.pass.setBackgroundResource(R.drawable.common_button)
                    viewBinding.pass.isClickable = true
                } else {
                    viewBinding.pass.setBackgroundResource(R.drawable.common_button_bfbfbf)
                    viewBinding.pass.isClickable = false
                }
            }
            viewBinding.noPass.setOnClickListener { view ->
                val dialog = CommonAlertDialog(this@HelpActivity)
                dialog.setMsg("审核结果无法修改，是否确定不通过？")
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        p.noPass(help.code)
                        dialog.dismiss()
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            viewBinding.pass.setOnClickListener { view ->
                val dialog = CommonAlertDialog(this@HelpActivity)
                dialog.setTitle("请选择处理方式")
                dialog.setMsg(
                    "1、上报联络员，扩大发布范围\n" +
                            "\r2、直接发布，仅当前" + help.visibilityName + "可见"
                )
                // For "county" visibility there is no report option. disableCancle is called so
                // only direct publishing remains, followed by a pin question that maps 置顶 to 1 and
                // 不置顶 to 0 in p.pass.
                if ("county" == help.visibility) {
                    dialog.setSureMsg("直接发布")
                    dialog.disableCancle()
                    dialog.setDialogListener(object : OnAlertDialogListener() {
                        override fun onSure() {
                            super.onSure()
                            val commonAlertDialog = CommonAlertDialog(this@HelpActivity)
                            commonAlertDialog.setMsg("是否需要置顶该求助？")
                            commonAlertDialog.setSureMsg("置顶")
                            commonAlertDialog.setCancleMsg("不置顶")
                            commonAlertDialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    commonAlertDialog.dismiss()
                                    // The outer choice dialog stays open under the pin question,
                                    // so both dialogs are dismissed here.
                                    dialog.dismiss()
                                    p.pass(help.code, 1)
                                }

                                override fun onCancle() {
                                    super.onCancle()
                                    commonAlertDialog.dismiss()
                                    dialog.dismiss()
                                    p.pass(help.code, 0)
                                }
                            })
                            commonAlertDialog.show()
                        }

                        override fun onCancle() {
                            super.onCancle()
                            dialog.dismiss()
                        }
                    })
                } else {
                    // Other visibilities offer two paths on the same dialog. The sure button
                    // reports to the contact person, and the cancel button publishes directly
                    // after TopDialog supplies a sort value.
                    dialog.setSureMsg("上报联络员")
                    dialog.setCancleMsg("直接发布")
                    dialog.setDialogListener(object : OnAlertDialogListener() {
                        override fun onSure() {
                            super.onSure()
                            dialog.dismiss()
                            p.reported(help.code)
                        }

                        override fun onCancle() {
                            super.onCancle()
                            val topDialog = TopDialog(this@HelpActivity)
                            topDialog.setSure("确定")
                            topDialog.setCancelable(false)
                            topDialog.setListener(object : TopDialog.Listener {
                                override fun onSure(sort: Int) {
                                    topDialog.dismiss()
                                    dialog.dismiss()
                                    // The sort value comes from TopDialog; cancelling TopDialog
                                    // still publishes, with sort 0.
                                    p.pass(help.code, sort)
                                }

                                override fun onCancle() {
                                    topDialog.dismiss()
                                    dialog.dismiss()
                                    p.pass(help.code, 0)
                                }
                            })
                            topDialog.show()
                        }
                    })
                }
                dialog.show()
            }
            // Setting the listener made 通过 clickable; it stays off until the box is ticked.
            viewBinding.pass.isClickable = false
        } else {
            viewBinding.checkBox.visibility = View.GONE
            viewBinding.checkLinear.visibility = View.GONE
        }
        // Support data is requested only in "comment" mode. Otherwise the block is hidden here,
        // and upData shows it again only when it receives non-null data.
        if ("comment" == type) {
            p.getComment(help.code)
        } else {
            viewBinding.commentL.visibility = View.GONE
        }
        if ("mine" == type) {
            viewBinding.headBar.setRightMsg("更多")
            // These labels must match the strings compared in onRight's item handler.
            this.list.add(object : StringBean {
                override fun getItemString(): String {
                    return "编辑"
                }
            })
            this.list.add(object : StringBean {
                override fun getItemString(): String {
                    return "删除"
                }
            })
        }
    }

    override fun newP(): HelpPresent {
        return HelpPresent(this)
    }

    /**
     * A null argument leaves the comment block untouched. If the user has already supported the
     * request, the box is shown checked and locked. Otherwise the listener calls p.comment only on
     * a change to checked, and comment(b) then reports the result.
     */
    fun upData(sData: HelpComment?) {
        if (sData != null) {
            viewBinding.commentL.setVisibility(View.VISIBLE)
            like = StringParse.stringToInt(sData.getLike())
            viewBinding.hS.text =
                "支持数：" + like
            viewBinding.comment.isChecked = sData.isLiked()
            if (sData.isLiked()) {
                viewBinding.comment.isClickable = false
                viewBinding.commentT.text = "已支持该求助"
            } else {
                viewBinding.comment.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        p.comment(help.code)
                    }
                }
            }
        }
    }

    /**
     * On success the box is locked and like goes up by one locally, so 4 becomes 5. On failure the
     * box is unchecked and enabled again so the user can retry; that uncheck fires the listener
     * with false, which sends nothing.
     */
    override fun comment(b: Boolean) {
        viewBinding.comment.isChecked = b
        if (b) {
            viewBinding.comment.isClickable = false
            viewBinding.commentT.text = "已支持该求助"
            like++
            viewBinding.hS.text =
                "   支持数：" + like
        } else {
            viewBinding.comment.isClickable = true
            viewBinding.commentT.text = "点击支持求助"
        }
    }
}
