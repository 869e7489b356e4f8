/*
 * Turns keyboard-style key events into text and reports the collected text when Enter is released.
 * An activity passes its key events to dispatchKeyEvent. That method skips events while an
 * EditText has focus and otherwise hands them to one shared OnKeyListener. The listener feeds each
 * press and release into a TextKeyListener that writes characters into mEditable. That buffer
 * keeps growing across calls until an Enter release sends its contents to the callback and clears
 * it.
 */
package com.seltanix.common.utill

import android.text.Editable
import android.text.method.KeyListener
import android.text.method.TextKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.EditText

import cn.droidlover.xdroidmvp.log.XLog

class BarCodeKeyEventHelper(private val mOnBarCodeListener: OnBarCodeListener?) {
    private val mKeyListener: KeyListener
    private val mEditable: Editable
    private val keyListener: View.OnKeyListener
    /**
     * Returns false while an EditText has focus, so normal typing is unaffected. Otherwise it
     * returns the listener's result. With a null window the focus check is skipped entirely.
     */
    fun dispatchKeyEvent(event: KeyEvent, window: Window?): Boolean {
        if (window != null) {
            val current = window.decorView.findFocus()
            if (current is EditText || current is net.qiujuer.genius.ui.widget.EditText) {
                // 焦点在输入框上时不拦截按键
                return false
            }
        }
        return keyListener.onKey(null, event.keyCode, event)
    }

    interface OnBarCodeListener {
        fun onBarCodeDone(code: String?)
    }

    companion object {
        private val TAG = BarCodeKeyEventHelper::class.java!!.getSimpleName()
    }

    init {
        // No auto-capitalisation and no auto-text, so characters land in the buffer exactly as
        // keyed.
        mKeyListener = TextKeyListener(TextKeyListener.Capitalize.NONE, false)
        // Starts empty and is the only buffer; it lives as long as this helper.
        mEditable = Editable.Factory.getInstance().newEditable("")
        keyListener = View.OnKeyListener { v, keyCode, event ->
            XLog.e("event" + ".deviceId=" + event.deviceId + "  keyCode=" + keyCode + " " + event.keyCode)
            // Events with device id -1, the virtual keyboard id in KeyCharacterMap, are left
            // unconsumed.
            if (event.deviceId == -1) {
                return@OnKeyListener false
            }
            // System keys such as back and volume are passed on unhandled.
            if (event.isSystem) {
                return@OnKeyListener false
            }
            if (event.action == KeyEvent.ACTION_DOWN) {
                // The Enter press is skipped so no newline gets into the collected code.
                if (event.keyCode != KeyEvent.KEYCODE_ENTER) {
                    mKeyListener.onKeyDown(null, mEditable, keyCode, event)
                }
            } else if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    XLog.e(TAG, "keyListener --> 识别结束，识别的 code = $mEditable")
                    // Example: releasing 1, 2, 3 and then Enter delivers "123". The buffer is then
                    // cleared so the next code starts empty.
                    mOnBarCodeListener?.onBarCodeDone(mEditable.toString())
                    mEditable.clear()
                }
                // The key-up call also runs for Enter, after the clear, so the listener's key
                // state stays paired with the earlier press.
                mKeyListener.onKeyUp(null, mEditable, keyCode, event)
            } else {
                // ACTION_MULTIPLE events go here and may insert several characters at once.
                mKeyListener.onKeyOther(null, mEditable, event)
            }
            // Every other hardware key event outside a text field is consumed here, even keys that are
            // not part of a scan.
            true
        }
    }
}
