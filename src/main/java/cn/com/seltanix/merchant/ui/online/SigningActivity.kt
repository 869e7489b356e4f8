/*
 * Lets the agreement checkbox decide whether the shop may move on to store management. The
 * header's left button acts like system Back. The sign button either shows a message and stays, or
 * opens the management screen and closes this one.
 */
package cn.com.seltanix.merchant.ui.online

import android.os.Bundle
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivitySigningBinding
import cn.com.seltanix.merchant.present.online.PresentSigning
import cn.droidlover.xdroidmvp.router.Router
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * Opening the online store: the shop ticks its agreement and signs, then manages its store
 * (OnlineStoreManagementMainActivity). The tree names no contract page, so the web area stays
 * hidden.
 */
class SigningActivity : BaseActivity<PresentSigning, ActivitySigningBinding>() {
    /**
     * The base activity calls this from onCreate before initData, so the presenter already exists
     * when the handlers below are set up.
     */
    override fun newP(): PresentSigning {
        return PresentSigning(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("线上商店签约")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.normalWebView.visibility = View.GONE
        viewBinding.webNormalProgressBar.visibility = View.GONE
        viewBinding.sign.setOnClickListener {
            // An unticked box returns from the click lambda only, so the screen stays open for
            // another try.
            if (!viewBinding.agreeCheck.isChecked) {
                toast("请先阅读并同意协议")
                return@setOnClickListener
            }
            Router.newIntent(this).to(OnlineStoreManagementMainActivity::class.java).launch()
            // Finishing after the launch removes this screen from the back stack, so Back from
            // store management does not return to signing.
            finish()
        }
    }
}
