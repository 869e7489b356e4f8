/*
 * Login screen that pre-fills the cell, account and password fields from ACache and passes every
 * button tap to PresentXsmLogin. The presenter calls back through the view methods. These fill in
 * the province and company labels, open a bottom picker for a list of organizations, lock the
 * login button behind a countdown, or open the main screen. Only one countdown is kept in
 * `commonUtill`. Each new countdown cancels the old one first, and `onDestroy` cancels whatever is
 * still running.
 */
package com.seltanix.xsm.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.seltanix.xsm.R
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.bean.Organize
import com.seltanix.xsm.databinding.ActivityXsmLoginBinding
import com.seltanix.xsm.present.PresentXsmLogin
import com.seltanix.xsm.view.ViewXsmLogin
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.utill.CountdownUtill
import com.galnotia.cn.utill.utill.StatusBarUtil
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * 登陆功能
 */
class XsmLoginActivity : XsmBaseActivity<PresentXsmLogin, ActivityXsmLoginBinding>(), ViewXsmLogin {

    /**
     * The current login-button countdown; it is replaced rather than reused, so at most one is
     * running.
     */
    lateinit var commonUtill: CountdownUtill
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }


    /**
     * Locks the button for `second` seconds, e.g. 60 gives 60000 ms with a tick every 1000 ms. The
     * closing lambda restores the label, the colour and the enabled state.
     */
    override fun disLogin(second: Int) {
        viewBinding.loginBtn.isEnabled = false
        viewBinding.loginBtn.setBackgroundResource(R.drawable.btn_bfbfbf_frame)
        // Cancels any running countdown so two timers never write to the same button.
        if (::commonUtill.isInitialized) commonUtill.cancel()
        commonUtill = CountdownUtill(this@XsmLoginActivity, 1000L * second, 1000, viewBinding.loginBtn) {
            viewBinding.loginBtn.text = "授权访问"
            viewBinding.loginBtn.setBackgroundResource(R.drawable.btn_ffcc00_frame)
            viewBinding.loginBtn.isEnabled = true
        }
        // Prefix and suffix texts handed to the countdown along with the remaining time.
        commonUtill.startString = "请"
        commonUtill.endString = "后再试"
        commonUtill.start()
    }

    override fun loginSuccess() {
        // `rawType` of `TypeToken<XsmMainActivity>` is the XsmMainActivity class, which is used as
        // the target screen.
        skipActivity(this, object : TypeToken<XsmMainActivity>() {}.rawType)
        closeProgressDialog()
    }

    override fun upProvince(province: String?) {
        viewBinding.xsmLoginProvinceTv.text = province
    }

    override fun upComp(comp: String?) {
        viewBinding.xsmLoginCompTv.text = comp
    }

    /**
     * `type` is not read here; it is handed back with the picked position, so the presenter knows
     * which list the choice belongs to.
     */
    override fun showSelectDialog(organizes: List<Organize>, type: String) {
        val dialog = BottomSelectDialog<Organize>(this, organizes)
        dialog.setListener(object : BottomSelectDialog.Listener<Organize> {
            override fun onItemClick(position: Int, model: Organize) {
                dialog.dismiss()
                p.select(position, type)
            }

            override fun onCancel() {
            }
        })
        dialog.show(this)
    }

    override fun newP(): PresentXsmLogin {
        return PresentXsmLogin(this)
    }

    override fun onDestroy() {
        // Stops the countdown before teardown so its callbacks do not touch the button afterwards.
        if (::commonUtill.isInitialized) commonUtill.cancel()
        super.onDestroy()
    }

    fun initUi() {
        // Creates a 30-second countdown but does not start it; only `disLogin` starts one, and it
        // replaces this instance.
        commonUtill = CountdownUtill(this@XsmLoginActivity, 30000, 1000, viewBinding.loginBtn) {
            viewBinding.loginBtn.text = "授权访问"
            viewBinding.loginBtn.setBackgroundResource(R.drawable.btn_ffcc00_frame)
            viewBinding.loginBtn.isEnabled = true
        }
        commonUtill.startString = "请"
        commonUtill.endString = "后再试"

        // Restores the last cached cell, account and password under the keys xsmcell, xsmaccount
        // and xsmpass.
        viewBinding.xsmLoginCellEdt.setText(ACache.getInstance(this).get("xsmcell"))
        viewBinding.xsmLoginAccountEdt.setText(ACache.getInstance(this).get("xsmaccount"))
        viewBinding.xsmLoginPasswordEdt.setText(ACache.getInstance(this).get("xsmpass"))
        viewBinding.xsmLoginHeadbar.setMidMsg("新商盟授权登录")
        viewBinding.xsmLoginHeadbar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.xsmLoginHeadbar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        // The status bar colour is set only when the content view already has a child.
        if (rootView != null) {
            StatusBarUtil.setStatusBarColor(this, Utill.getColor(resources, R.color.color_333333))
        }
        viewBinding.loginBtn.setOnClickListener {
            // The presenter expects the account first, then the cell, then the password, followed
            // by the fixed `true` and "1".
            p.login(viewBinding.xsmLoginAccountEdt.text.toString(),
                viewBinding.xsmLoginCellEdt.text.toString(),
                viewBinding.xsmLoginPasswordEdt.text.toString(),
                true,
                "1"
            )
        }
        viewBinding.xsmLoginProvince.setOnClickListener {
            p.showProvince()
        }
        viewBinding.xsmLoginComp.setOnClickListener {
            p.showComp()
        }
        // Called last, after all listeners are set, so any presenter callback finds the views
        // ready.
        p.init()
    }

    fun initData() {

    }
}
