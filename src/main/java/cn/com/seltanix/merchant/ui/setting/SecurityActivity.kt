/*
 * Security centre screen with entries that open the login-password and secondary-password change
 * screens. It also offers to revoke a stored authorization that is kept in ACache under
 * "xsmaccount" and "xsmpass". The revoke entry is shown only when both keys are present.
 * Confirming the dialog deletes "xsmpass" and hides the entry, so later visibility checks also
 * hide it.
 */
package cn.com.seltanix.merchant.ui.setting

import android.os.Bundle
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivitySecurityBinding
import cn.com.seltanix.merchant.present.setting.PresentSecurity
import cn.com.seltanix.merchant.ui.user.ChangePassActivity
import cn.droidlover.xdroidmvp.router.Router
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class SecurityActivity : BaseActivity<PresentSecurity, ActivitySecurityBinding>() {
    override fun newP(): PresentSecurity {
        return PresentSecurity(this)
    }

    /**
     * Calls the empty no-argument initData overload first, then initUi, which sets the header, the
     * navigation and the revoke entry.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        viewBinding.changePass.setOnClickListener {
            Router.newIntent(this@SecurityActivity).to(ChangePassActivity::class.java).launch()
        }
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("安全中心")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.changeSecondaryPass.setOnClickListener {
            Router.newIntent(this@SecurityActivity).to(ChangeSecondaryPassActivity::class.java).launch()
        }
        // Only offer revoking the authorization when stored credentials exist
        if (ACache.getInstance(BaseApplication.context()).contains("xsmaccount")
            && ACache.getInstance(BaseApplication.context()).contains("xsmpass")
        ) {
            viewBinding.cancelXsm.visibility = View.VISIBLE
        } else {
            viewBinding.cancelXsm.visibility = View.GONE
        }
        // Nothing is removed until the user confirms the dialog; cancelling only closes it.
        viewBinding.cancelXsm.setOnClickListener {
            val dialog = CommonAlertDialog(this@SecurityActivity)
            dialog.setMsg("是否取消手机订烟登陆授权")
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()
                    // Only "xsmpass" is removed, but that is enough to fail the two-key check
                    // above, which keeps the entry hidden from then on.
                    ACache.getInstance(BaseApplication.context()).remove("xsmpass")
                    viewBinding.cancelXsm.visibility = View.GONE
                }

                override fun onCancle() {
                    super.onCancle()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    fun initData() {}
}
