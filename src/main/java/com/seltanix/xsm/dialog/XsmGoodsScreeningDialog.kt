/*
 * Shows a full-screen side panel for sorting and filtering a fixed list of Cigarette items, and
 * hands the result to a Listener when the confirm button is tapped. Three grids feed the result:
 * one chooses the price order, one chooses whether to filter by manufacturer name or by type name,
 * and a third holds the checkable values for that choice. The third grid stays hidden until a
 * group is chosen, and GroupClick rebuilds its values from the dialog's list. Each show call first
 * adds a half-transparent mask window under the popup, and dismiss removes it.
 */
package com.seltanix.xsm.dialog

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.xsm.R
import com.seltanix.xsm.bean.Cigarette
import com.galnotia.cn.utill.adapter.StringItemAdapter
import com.galnotia.cn.utill.bean.StringBean

/**
 * 商品筛选
 */
class XsmGoodsScreeningDialog(var context: Context, var list: List<Cigarette>) : PopupWindow(context) {
    /**
     * Optional callback, so every notification is skipped while no listener is set.
     */
    private var linstener: Listener? = null
    private lateinit var view: View
    private var wm: WindowManager? = null
    private var maskView: View? = null
    private lateinit var recycler: XRecyclerView
    private lateinit var recycler2: XRecyclerView
    /**
     * Internal rather than private because GroupClick shows, hides and refills this grid from
     * outside the dialog instance.
     */
    internal lateinit var recycler3: XRecyclerView
    private lateinit var sure: TextView
    private lateinit var adapter: StringItemAdapter<StringBean?>
    private lateinit var adapter2: StringItemAdapter<StringBean?>
    internal lateinit var adapter3: StringItemAdapter<StringBean?>

    /**
     * The adapters are lateinit fields assigned inside generateCustomView, so the option lists can
     * only be set after contentView is built here.
     */
    init {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        initType()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = generateCustomView()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(null)
        animationStyle = R.style.statement_dialog
        // The option order matters: the confirm handler maps position 0 to ascending and 1 to
        // descending price.
        var itemList = arrayListOf<StringBean?>()
        itemList.add(StringBean { "↑价格升" })
        itemList.add(StringBean { "↓价格降" })
        adapter.setData(itemList)

        // GroupClick treats position 0 as manufacturer name and 1 as type name, so these labels
        // must stay in that order.
        itemList = arrayListOf()
        itemList.add(StringBean { "工业名称" })
        itemList.add(StringBean { "卷烟类型" })
        adapter2.setData(itemList)
    }

    fun setLinstener(linstener: Listener) {
        this.linstener = linstener
    }

    private fun generateCustomView(): View {
        val v = View.inflate(context, R.layout.dialog_xsm_goods_screening, null)
        view = v.findViewById(R.id.view)
        // Tapping this view closes the panel and reports a cancel.
        view.setOnClickListener(View.OnClickListener {
            dismiss()
            if (linstener != null) {
                linstener!!.onCancle()
            }
        })
        recycler = v.findViewById(R.id.recycler)
        recycler.gridLayoutManager(context, 2)
        recycler2 = v.findViewById(R.id.recycler2)
        recycler2.gridLayoutManager(context, 2)
        recycler3 = v.findViewById(R.id.recycler3)
        recycler3.verticalLayoutManager(context)
        // Hidden until GroupClick selects a group and fills adapter3.
        recycler3.visibility = View.GONE
        sure = v.findViewById(R.id.sure)
        adapter = StringItemAdapter(context)
        adapter2 = StringItemAdapter(context)
        adapter3 = StringItemAdapter(context)
        recycler.setAdapter(adapter)
        recycler2.setAdapter(adapter2)
        recycler3.setAdapter(adapter3)
        val priceClick = PriceClick()
        val itemClick = ItemClick()
        val groupClick = GroupClick(itemClick, this)
        adapter.setRecItemClick(priceClick)
        adapter2.setRecItemClick(groupClick)
        adapter3.setRecItemClick(itemClick)
        // Confirm builds the result from the three click trackers without closing the panel.
        sure.setOnClickListener {
            var s: String
            // sorting 1 价格升 2价格降
            s = when (priceClick.selectPosition) {
                0 -> "1"
                1 -> "2"
                else -> "0"
            }
            val list: MutableList<Cigarette> = ArrayList()
            // With no value checked, the whole list passes through unfiltered and in its original
            // order.
            if (itemClick.select.isEmpty()) {
                list.addAll(this.list)
            } else {
                // If the group was deselected after values were checked, the position is -1 and
                // the else branch returns everything.
                when (groupClick.selectPosition) {
                    0 -> {
                        this.list.forEach {
                            // Names are trimmed before matching, and a blank name counts only when
                            // "其他" is checked. Example: names " A ", "" and "B" with "A" and "其他"
                            // checked keep the first two items.
                            if (TextUtils.isEmpty(it.mfrIdName.trim()) && itemClick.select.containsKey("其他")) {
                                list.add(it)
                            } else if (!TextUtils.isEmpty(it.mfrIdName.trim()) && itemClick.select
                                    .containsKey(it.mfrIdName.trim())
                            ) {
                                list.add(it)
                            }
                        }
                    }
                    1 -> this.list.forEach {
                        // Type names are compared after trimming, like the keys; blank ones fall under "其他".
                        if (TextUtils.isEmpty(it.cgtTypeName.trim()) && itemClick.select.containsKey("其他")) {
                            list.add(it)
                        } else if (!TextUtils.isEmpty(it.cgtTypeName.trim()) && itemClick.select
                                .containsKey(it.cgtTypeName.trim())
                        ) {
                            list.add(it)
                        }
                    }
                    else -> {
                        list.addAll(this.list)
                    }
                }
            }
            // The filtered list is new on each tap, so the listener may keep it.
            if (linstener != null) {
                linstener!!.onSure(list, s)
            }
        }
        return v
    }

    private fun initType() {
        // A sub-panel type so the popup stacks above the mask, which uses the plain panel type.
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        val windowToken = parent.windowToken
        // The mask is added before the popup is shown so it lies beneath the popup and dims only
        // what is behind it.
        addMaskView(windowToken)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val windowToken = anchor.windowToken
        addMaskView(windowToken)
        super.showAsDropDown(anchor, xoff, yoff)
    }

    fun show(activity: Activity) {
        val decorView = activity.window.decorView
        // Anchors the panel to the activity's decor view at the right edge with no offset.
        showAtLocation(decorView, Gravity.RIGHT, 0, 0)
    }

    override fun dismiss() {
        // The mask is a separate window, so it must be removed here or it stays on screen after
        // the popup closes.
        removeMaskView()
        super.dismiss()
    }

    // 在弹窗下方添加半透明遮罩层
    private fun addMaskView(token: IBinder) {
        val params = WindowManager.LayoutParams()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.format = PixelFormat.TRANSLUCENT
        // Shares the parent's window token, so the mask attaches to the same activity window as
        // the popup.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        params.token = token
        params.windowAnimations = android.R.style.Animation_Toast
        maskView = View(context)
        // ARGB black with alpha 0x7F, about half opacity.
        maskView!!.setBackgroundColor(0x7F000000)
        maskView!!.fitsSystemWindows = false
        // Back on the mask removes only the mask and consumes the key.
        maskView!!.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeMaskView()
                return@OnKeyListener true
            }
            false
        })
        wm!!.addView(maskView, params)
    }

    private fun removeMaskView() {
        // The null check lets this run again after the mask was already removed by the back key,
        // without a second removeView call.
        if (maskView != null) {
            wm!!.removeViewImmediate(maskView)
            maskView = null
        }
    }

    interface Listener {
        fun onSure(list: List<Cigarette>, sorting: String)
        fun onCancle()
    }

    /**
     * Tracks a single selected price option, or -1 for none; clicking the selected option again
     * clears it.
     */
    class PriceClick : RecyclerItemCallback<StringBean?, StringItemAdapter<StringBean?>.ViewHolder?>() {
        private var position = -1
        private var holder: StringItemAdapter<StringBean?>.ViewHolder? = null

        /**
         * 获取选中的索引值 默认无选中 -1
         */
        val selectPosition: Int
            get() = position

        /**
         * 设置选中的item
         * @param position
         */
        override fun onItemClick(
                position: Int,
                model: StringBean?,
                tag: Int,
                holder: StringItemAdapter<StringBean?>.ViewHolder?
        ) {
            super.onItemClick(position, model, tag, holder)
            if (position == this.position) {
                holder?.unselect()
                this.holder = null
                this.position = -1
            } else {
                // Unselects the previously held row first so at most one price row looks selected.
                this.holder?.unselect()
                holder?.select()
                this.holder = holder
                this.position = position
            }
        }

    }

    /**
     * Single-choice tracker for the filter group that also refills and shows the value grid
     * through the dialog reference.
     */
    class GroupClick() : RecyclerItemCallback<StringBean?, StringItemAdapter<StringBean?>.ViewHolder?>() {
        private var position = -1
        private var holder: StringItemAdapter<StringBean?>.ViewHolder? = null
        private var itemClick: ItemClick? = null
        private var dialog: XsmGoodsScreeningDialog? = null
        val selectPosition: Int
            get() = position

        /**
         * The dialog reference is needed to read list, adapter3 and recycler3, and itemClick so
         * its checked values can be cleared.
         */
        constructor (itemClick: ItemClick?,dialog: XsmGoodsScreeningDialog) : this() {
            this.itemClick = itemClick
            this.dialog = dialog
        }

        override fun onItemClick(
                position: Int,
                model: StringBean?,
                tag: Int,
                holder: StringItemAdapter<StringBean?>.ViewHolder?
        ) {
            super.onItemClick(position, model, tag, holder)
            if (position == this.position) {
                holder?.unselect()
                this.holder = null
                this.position = -1
            } else {
                this.holder?.unselect()
                holder?.select()
                this.holder = holder
                this.position = position
            }
            when (this.position) {
                0 -> {
                    // Checked values belong to the previous group, so they are cleared before the
                    // new values are shown.
                    itemClick?.select?.clear()
                    val list: MutableList<StringBean?> = ArrayList()
                    // Used only as a set of trimmed names already added, which keeps the
                    // first-seen order. Example: "A", " A", "" and "B" give "A", "B", "其他".
                    val set: MutableMap<String, Cigarette> = HashMap()
                    dialog?.list?.forEach {
                        if (!TextUtils.isEmpty(it.mfrIdName.trim()) && !set
                                .containsKey(it.mfrIdName.trim())
                        ) {
                            list.add(StringBean { it.mfrIdName.trim() })
                            set[it.mfrIdName.trim()] = it
                        }
                    }
                    // "其他" is always appended, even when no item has a blank name, so blank names
                    // stay selectable.
                    list.add(StringBean { "其他" })
                    dialog?.adapter3?.setData(list)
                    dialog?.recycler3?.visibility = View.VISIBLE
                }
                1 -> {
                    itemClick?.select?.clear()
                    val list: MutableList<StringBean?> = ArrayList()
                    val set: MutableMap<String, Cigarette> = HashMap()
                    dialog?.list?.forEach {
                        if (!TextUtils.isEmpty(it.cgtTypeName.trim()) && !set
                                .containsKey(it.cgtTypeName.trim())
                        ) {
                            list.add(StringBean { it.cgtTypeName.trim() })
                            set[it.cgtTypeName.trim()] = it
                        }
                    }
                    list.add(StringBean { "其他" })
                    dialog?.adapter3?.setData(list)
                    dialog?.recycler3?.visibility = View.VISIBLE
                }
                else -> {
                    // Deselecting the group hides the value grid but keeps any checked values.
                    dialog?.recycler3?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Multi-select tracker keyed by item text, storing the adapter position of each checked value.
     */
    class ItemClick : RecyclerItemCallback<StringBean?, StringItemAdapter<StringBean?>.ViewHolder?>() {
        var map: HashMap<String, Int> = HashMap()
        override fun onItemClick(
                position: Int,
                model: StringBean?,
                tag: Int,
                holder: StringItemAdapter<StringBean?>.ViewHolder?
        ) {
            super.onItemClick(position, model, tag, holder)
            // The model is dereferenced without a null check, so a null model throws, and items
            // with empty text are ignored.
            if (!TextUtils.isEmpty(model!!.itemString)) {
                // Toggle: a second click on the same text unchecks it, so each text appears at
                // most once.
                if (map.containsKey(model.itemString)) {
                    holder?.unselect()
                    map.remove(model.itemString)
                } else {
                    holder?.select()
                    map[model.itemString] = position
                }
            }
        }

        /**
         * The same map as the map property, not a copy; GroupClick clears it through this getter.
         */
        val select: HashMap<String, Int>
            get() = map
    }
}
