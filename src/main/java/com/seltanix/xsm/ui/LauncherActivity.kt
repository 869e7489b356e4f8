/*
 * Splash screen that, once its window first gains focus, asks its presenter for the organisation
 * data. It then moves to the main screen or the login screen, depending on whether loginSuccess or
 * loginFail is called. Progress messages are written into the screen's text view rather than shown
 * in a dialog.
 */
package com.seltanix.xsm.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.gson.reflect.TypeToken
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.databinding.ActivityXsmLauncherBinding
import com.seltanix.xsm.present.PresentXsmLauncher

class LauncherActivity : XsmBaseActivity<PresentXsmLauncher, ActivityXsmLauncherBinding>() {
    private var inited = false
    fun initData() {}
    fun initUi() {}
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PresentXsmLauncher {
        return PresentXsmLauncher(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The inited flag makes the request fire only on the first focus gain, not each time focus
        // returns.
        if (hasFocus && !inited) {
            inited = true
            handle.sendEmptyMessage(273)
        }
    }

    @SuppressLint("HandlerLeak")
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 273) {
                p.getOrganize()
            }
        }
    }

    override fun showProgressDialog(msg: String) {
        viewBinding.text.setText(msg)
    }

    fun loginSuccess() {
        skipActivity(this, object : TypeToken<XsmMainActivity?>() {}.rawType)
        closeProgressDialog()
    }

    fun loginFail() {
        skipActivity(this, object : TypeToken<XsmLoginActivity?>() {}.rawType)
        closeProgressDialog()
    }
}
