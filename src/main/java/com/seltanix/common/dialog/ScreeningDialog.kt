/*
 * Full-screen filter popup that lists Screening options, dims the host window with a separate
 * translucent mask window, and reports the chosen filters to a Linstener. Construction inflates
 * the layout, wires the background-tap cancel and the confirm button, drops options that have no
 * children, and loads the rest into ScreeningAdapter. Confirming, from either the button or the
 * adapter's own sure() callback, dismisses the popup and takes the adapter's map. If that map
 * holds a "url" starting with "http", the page opens with memberId appended; otherwise the map
 * goes to onSure. The mask is added on every show call and removed on dismiss, and both share the
 * maskView field.
 */
package com.seltanix.common.dialog

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import cn.droidlover.xrecyclerview.XRecyclerView
import com.seltanix.common.R
import com.seltanix.common.adapter.ScreeningAdapter
import com.seltanix.common.bean.Screening
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.ui.WebWithoutPhotoActivity
import com.galnotia.cn.utill.conf.Lennon
import java.util.Date

/**
 * 类说明：筛选功能
 */
class ScreeningDialog(
    private val context: Context,
    list: List<Screening>,
    date: Date
) : PopupWindow(context) {
    /**
     * Background area of the layout; tapping it cancels the dialog.
     */
    private var view: View? = null
    private var linear: LinearLayout? = null
    private var recycler: XRecyclerView? = null
    private var sure: Button? = null

    private val adapter: ScreeningAdapter
    /**
     * Stays null until setLinstener is called; while null, confirming only dismisses, and neither
     * the web page nor onSure runs.
     */
    private var linstener: Linstener? = null
    private val wm: WindowManager?

    private var maskView: View? = null
    /**
     * Filled from UserHelper at the end of init and read only when the user confirms, so a caller
     * may set it later; its memberId is appended to http filter URLs.
     */
    var user: User? = null

    init {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The popup is a sub-panel so it is layered above the mask, which is added as a
        // TYPE_APPLICATION_PANEL window.
        initType()
        contentView = generateCustomView()
        // Must follow generateCustomView, because it dereferences view and sure with !!; the click
        // lambdas read adapter only when clicked, so assigning adapter afterwards is fine.
        initLinstener()
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        setFocusable(true)
        setBackgroundDrawable(null)
        adapter = ScreeningAdapter(context, date)
        // Only options with children, or with value "time", reach the adapter.
        adapter.setData(removeNoChild(list))
        recycler!!.adapter = adapter
        adapter.setListener(object : ScreeningAdapter.Listener {
            override fun sure() {
                dismiss()
                if (linstener != null) {
                    val m = adapter.getScreeningData()
                    // The http branch needs a non-empty "url" entry beginning with "http"; any
                    // other url value falls through to onSure with the rest of the map.
                    if (m.containsKey("url") && !TextUtils.isEmpty(m["url"])) {
                        if ((if (m["url"] == null) "" else m["url"])!!.startsWith("http")) {
                            val u = user
                            if (u == null) {
                                // The popup is already dismissed, so a missing user ends the flow
                                // with a login request and no onSure call.
                                Lennon.requserLogin()
                                return
                            }
                            // memberId is joined with "&" when the url already has a query, else
                            // with "?": "a/b?c=1" with member 7 gives "a/b?c=1&memberId=7", and
                            // "a/b" gives "a/b?memberId=7".
                            WebWithoutPhotoActivity.into(
                                context,
                                if (m["url"]!!.contains("?")) "${m["url"]}&memberId=${u.memberId}" else "${m["url"]}?memberId=${u.memberId}"
                            )
                            // Opening the page replaces onSure for this confirm; upHolder("url")
                            // is the last step before returning.
                            adapter.upHolder("url")
                            return
                        }
                    }
                    linstener!!.onSure(m)
                }
            }
        })
        // A missing user triggers a login request as soon as the dialog is built, and again on an
        // http confirm if user is still null.
        user = UserHelper.getInstance().getUser()
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    fun setLinstener(
        linstener: Linstener
    ) {
        this.linstener = linstener
    }

    /**
     * Returns a new list in the original order, or null for null input; e.g. [A with child, B
     * without child whose value is "time", C without child] gives [A, B].
     */
    private fun removeNoChild(list: List<Screening>?): List<Screening>? {
        val l: MutableList<Screening> = ArrayList()
        if (list != null) {
            for (s in list) {
                if (s.child != null) {
                    l.add(s)
                } else if ("time" == s.value) {
                    l.add(s)
                }
            }
            return l
        }
        return null
    }

    /**
     * onSure receives the adapter's filter map; in this class onCancle is called only from a tap
     * on the background view, not from the back key or an outside touch.
     */
    interface Linstener {
        fun onSure(m: Map<String, String>)
        fun onCancle()
    }

    private fun initLinstener() {
        view!!.setOnClickListener {
            dismiss()
            if (linstener != null) {
                linstener!!.onCancle()
            }
        }
        // Repeats the adapter's sure() logic step by step, so both confirm paths behave the same.
        sure!!.setOnClickListener {
            dismiss()
            if (linstener != null) {
                if (adapter != null) {
                    val m = adapter.getScreeningData()
                    if (m.containsKey("url") && !TextUtils.isEmpty(m["url"])) {
                        if ((if (m["url"] == null) "" else m["url"])!!.startsWith("http")) {
                            val u = user
                            if (u == null) {
                                Lennon.requserLogin()
                                return@setOnClickListener
                            }
                            WebWithoutPhotoActivity.into(
                                context,
                                if (m["url"]!!.contains("?")) "${m["url"]}&memberId=${u.memberId}" else "${m["url"]}?memberId=${u.memberId}"
                            )
                            adapter.upHolder("url")
                            return@setOnClickListener
                        }

                    }
                    linstener!!.onSure(m)
                } else {
                    linstener!!.onSure(HashMap())
                }
            }
        }
    }

    /**
     * Fills the view, linear, recycler and sure fields; it must run before initLinstener and
     * before the adapter is attached to recycler.
     */
    private fun generateCustomView(): View? {
        val v = View.inflate(
            context,
            R.layout.dialog_screening,
            null
        )
        view = v.findViewById<View>(R.id.view)
        linear = v.findViewById(R.id.linear)
        recycler = v.findViewById(R.id.recycler)
        recycler!!.verticalLayoutManager(context)
        sure = v.findViewById(R.id.sure)
        return v
    }

    private fun initType() {
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
    }


    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // The parent's window token attaches the mask to the same app window; the mask is added
        // before the popup so the popup appears over it.
        val token = parent.windowToken
        addMaskView(token)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val token = anchor.windowToken
        addMaskView(token)
        super.showAsDropDown(anchor, xoff, yoff)
    }

    /**
     * The mask goes first; once removed, maskView is null, so a second dismiss skips removal.
     */
    override fun dismiss() {
        removeMaskView()
        super.dismiss()
    }

    fun show(activity: Activity) {
        // Anchored to the decor view at the right edge; the popup is full-size, so it covers the
        // window.
        val decorView = activity.window.decorView
        showAtLocation(decorView, Gravity.RIGHT, 0, 0)
    }


    /**
     * Each call creates a new mask View and overwrites maskView.
     */
    private fun addMaskView(token: IBinder) {
        val param = WindowManager.LayoutParams()
        param.width = WindowManager.LayoutParams.MATCH_PARENT
        param.height = WindowManager.LayoutParams.MATCH_PARENT
        param.format = PixelFormat.TRANSLUCENT
        param.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        param.token = token
        param.windowAnimations = android.R.style.Animation_Toast
        maskView = View(context)
        // ARGB value: alpha 0x7f (about half opacity) over black.
        maskView!!.setBackgroundColor(0x7f000000)
        maskView!!.setFitsSystemWindows(false)
        // Back on the mask removes only the mask and consumes the key; other keys pass through.
        maskView!!.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
                removeMaskView()
                return@setOnKeyListener true
            }
            false
        }
        wm!!.addView(maskView, param)
    }

    private fun removeMaskView() {
        if (maskView != null) {
            // removeViewImmediate detaches the mask synchronously, before the popup's own dismiss
            // runs.
            wm!!.removeViewImmediate(maskView)
            maskView = null
        }
    }
}
