/*
 * Shows a full-screen popup listing the given bank cards and reports the user's pick or
 * cancellation through Listener. While the popup is up, a separate translucent mask window is
 * attached to the WindowManager with the parent view's window token. showAtLocation and
 * showAsDropDown add the mask before showing, and dismiss removes it before closing. A tap on the
 * background view, the cancel image or a list row first dismisses, then calls the listener, so the
 * mask is already gone when the listener runs.
 */
package com.seltanix.xsm.dialog

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow

import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmBankCardAdapter
import com.seltanix.xsm.bean.BankCard

class XsmChoseBankCardDialog(var context: Context, var bankCards: List<BankCard>) : PopupWindow(context) {
    private val wm: WindowManager
    /**
     * Non-null only while the mask window is attached; removeMaskView clears it, so a second
     * removal does nothing.
     */
    private var maskView: View? = null//背景
    private lateinit var view: View
    lateinit var cancel: ImageView//关闭
    lateinit var linear: LinearLayout
    lateinit var list: ListView

    private var linstener: Listener? = null

    init {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        initType()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Fills view, cancel, linear and list, which are lateinit and cannot be read before this
        // call.
        contentView = generateCustomView()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(null)
        animationStyle = R.style.statement_dialog


    }

    /**
     * Call before showing; until a listener is set, taps only dismiss.
     */
    fun  setLinstener(linstener: Listener){
        this.linstener=linstener
    }

    private fun generateCustomView(): View {
        val contentView = View.inflate(context, R.layout.activity_chose_bank_card, null)
        view = contentView.findViewById(R.id.view)

        view.setOnClickListener {
            dismiss()
            linstener?.onCancle()
        }


        cancel = contentView.findViewById(R.id.cancel)
        cancel.setOnClickListener {
            dismiss()
            linstener?.onCancle()
        }

        linear = contentView.findViewById(R.id.linear)
        list=contentView.findViewById(R.id.list)
        list.adapter= XsmBankCardAdapter(context,bankCards)
        list.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            // position indexes bankCards directly, which holds because the adapter was built from
            // the same list.
            linstener?.onSure(bankCards[position])
        }
        return contentView
    }

    /**
     * 初始化窗口类型
     */
    private fun initType() {
        // A sub-panel type, layered above the panel-type mask window that shares the same token.
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
    }


    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        val token = parent.windowToken
        // The mask goes in first so the popup window lands above it.
        addMaskView(token)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val token = anchor.windowToken
        addMaskView(token)
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun dismiss() {
        // The mask is removed first, so any path through dismiss, including the tap handlers,
        // leaves no mask behind.
        removeMaskView()
        super.dismiss()
    }

    fun show(activity: Activity) {
        val decorView = activity.window.decorView
        // The decor view supplies the activity window's token; the popup fills the screen, so the
        // gravity and zero offsets change little.
        showAtLocation(decorView, Gravity.RIGHT, 0, 0)
    }

    /**
     * 添加背景
     */
    private fun addMaskView(token: IBinder) {
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.format = PixelFormat.TRANSLUCENT
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        // Ties the mask to the parent's window, so the parent must already be attached; a null
        // token cannot reach this non-null parameter.
        lp.token = token
        lp.windowAnimations = android.R.style.Animation_Toast
        maskView = View(context)
        maskView!!.setBackgroundColor(0x7f000000)
        maskView!!.setFitsSystemWindows(false)
        //添加按键监听
        maskView!!.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {//处理返回事件
                removeMaskView()
                return@setOnKeyListener true
            }
            false
        }
        wm.addView(maskView, lp)
    }

    private fun removeMaskView() {
        if (maskView != null) {
            wm.removeViewImmediate(maskView)
            maskView = null
        }
    }


    /**
     * onCancle follows a background or close tap, onSure a row tap with that row's card.
     */
    interface Listener{
        fun onCancle()
        fun onSure(bankCard: BankCard)
    }

}
