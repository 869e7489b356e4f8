/*
 * Screen that scans a code and uses it to authorise a cloud computer for the custId passed in the
 * launching intent. Without a custId it only shows a hint. With one, it opens the scanner at once
 * and hands each scan result to the presenter, whose callbacks switch the hint image, the message
 * and the retry button.
 */
package cn.com.seltanix.merchant.ui.computer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityComputerBinding
import cn.com.seltanix.merchant.present.computer.PresentComputer
import cn.droidlover.xdroidmvp.log.XLog

import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ComputerActivity : BaseActivity<PresentComputer, ActivityComputerBinding>() {

    var custId: String? = null
    override fun initData(savedInstanceState: Bundle?) {
        initTitle()
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("custId")) {
            custId = bundle.getString("custId")
        }
        // An absent or empty custId blocks the feature: the hint is shown and the button is
        // hidden, so no scan is started from this screen.
        if (TextUtils.isEmpty(custId)) {
            setHint(R.mipmap.load_error, "没有新商盟账号，不能使用该功能！")
            viewBinding.button.visibility = View.GONE
        } else {
            // The scanner opens immediately. The "scan again" hint set next stays visible if the
            // user returns without a result.
            enterScan()
            setHint(R.mipmap.load_error, "没有扫码信息，请重新扫码")
            viewBinding.button.text = "重新扫码"
            viewBinding.button.visibility = View.VISIBLE
            viewBinding.button.setOnClickListener {
                enterScan()
            }
        }

    }

    private fun setHint(img: Int, msg: String) {
        viewBinding.image.setImageResource(img)
        viewBinding.tvMsg.text = msg
    }

    private fun initTitle() {
        viewBinding.headBar.setLeftMsg("返回")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
    }

    private fun enterScan() {
        PermissionsUtil.enterScanActivityForResult(
            this,
            CaptureActivity::class.java, null,
            200
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 200, the one enterScan uses, with RESULT_OK are handled. A
        // cancelled scan leaves the current hint and button unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            val result: String?
            result = if (null != data?.getStringExtra("result")) {
                //扫码结果回调
                data.getStringExtra("result")?.trim()
            } else {
                null
            }
            // A blank or whitespace-only code, which trimming turns into an empty string, shows
            // the failure image and a retry button instead of calling the server.
            if (result == null || TextUtils.isEmpty(result)) {
                setHint(R.mipmap.fail, "没有扫码信息，请重新扫码")
                viewBinding.button.text = "重新扫码"
                viewBinding.button.visibility = View.VISIBLE
                viewBinding.button.setOnClickListener {
                    enterScan()
                }

                return
            }
            XLog.e("扫描到的二维码是：$result")
            XLog.e("result:   $result")
            // The presenter closes this dialog on both success and failure.
            showProgressDialog("云电脑登录中……")
            p.virtualMachineLogin(custId, result)
        }

    }

    override fun newP(): PresentComputer {
        return PresentComputer(this)
    }

    fun loginSuccess() {
        viewBinding.button.visibility = View.GONE
        setHint(R.mipmap.succeed, "授权成功")
    }

    fun loginFail(msg: String?) {
        // A null or empty message falls back to the generic failure text; any other message is
        // appended, so "timeout" gives "云电脑授权失败:timeout".
        val errorMsg: String = if (!TextUtils.isEmpty(msg)) {
            "云电脑授权失败:$msg"
        } else {
            "云电脑授权失败！"
        }
        setHint(R.mipmap.fail, errorMsg)
        // Every failure rebinds the button so the user can restart scanning.
        viewBinding.button.text = "重新扫码"
        viewBinding.button.visibility = View.VISIBLE
        viewBinding.button.setOnClickListener {
            enterScan()
        }
    }
}
