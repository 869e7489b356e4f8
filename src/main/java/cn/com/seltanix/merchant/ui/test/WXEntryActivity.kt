/*
 * Test screen that opens a WeChat mini program through the WeChat OpenSDK. initUi creates and
 * registers an API object with the app id and prefills the target user name and path. The jump
 * button then builds a WXLaunchMiniProgram request from the current field values and sends it
 * through that same object.
 */
package cn.com.seltanix.merchant.ui.test

import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityWxentryBinding
import cn.com.seltanix.merchant.present.test.PresentWXEntry
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity: BaseActivity<PresentWXEntry, ActivityWxentryBinding>() {
    override fun newP(): PresentWXEntry {
        return PresentWXEntry(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {}
    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("微信小程序跳转测试")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        var api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        // Registration uses the same app id as creation and happens before any sendReq from the
        // button.
        api.registerApp("YOUR_WX_APP_ID")

        // These are only defaults: the fields stay editable and the click handler reads them when
        // tapped, so edits take effect.
        viewBinding.userName.setText("YOUR_MINI_PROGRAM_USER_NAME")
        viewBinding.path.setText("/pages/home/index")

        viewBinding.jump.setOnClickListener {
            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            req.userName = viewBinding.userName.text.toString()
            if (!TextUtils.isEmpty(viewBinding.path.text.toString())) req.path =
                viewBinding.path.text.toString() // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType =
                0 //可选打开 开发版，体验版和正式版，0 为正式版
            api.sendReq(req)
        }
    }
}
