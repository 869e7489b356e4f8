/*
 * Collects a new employee's real name and phone number for one shop, which reaches the screen as a
 * Serializable Shop in the launching Intent. The companion's init packs the Shop under the key
 * "shop", and initData reads it back before initUi sets the head-bar labels and listener. When the
 * right head-bar action is tapped, both fields are validated and then passed with the shop's QR
 * code to addEmployee on p, which newP builds.
 */
package cn.com.seltanix.merchant.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityAddEmployeelBinding
import cn.com.seltanix.merchant.present.shop.PresentAddEmployee

import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * 简述： 添加员工
 */
class AddEmployeeActivity : BaseActivity<PresentAddEmployee,ActivityAddEmployeelBinding>() {

    /**
     * Assigned only in initData when the extras carry "shop"; reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shop: Shop

    override fun newP(): PresentAddEmployee = PresentAddEmployee(this)
    /**
     * Extras are read before the UI is wired, so the save handler can reach shop.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData(){
        val extras = this.intent.extras
        // A null bundle and a bundle without "shop" both take the else branch.
        if (extras != null && extras.containsKey("shop")){
            shop = extras.getSerializable("shop") as Shop
        } else {
            // The ToastRunnable's function() finishes the activity, so a launch without a shop
            // closes the screen.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    this@AddEmployeeActivity.finish()
                }
            })
        }
    }

    fun initUi(){
        initView()
        initLinstener()
    }

    private fun initLinstener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The name is checked first, so when both fields are empty only the name prompt is
                // shown.
                if (TextUtils.isEmpty(viewBinding.realName.text.toString())){
                    toast("请输入员工真实姓名")
                } else if (TextUtils.isEmpty(viewBinding.cell.noSpaceText)){
                    toast("请输入员工手机号")
                } else {
                    p.addEmployee(viewBinding.realName.text.toString(),viewBinding.cell.noSpaceText,shop.shopQRCode)
                }
            }
        })
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg(resources.getString(R.string.add_employee))
        viewBinding.headBar.setRightMsg(resources.getString(R.string.save))
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
    }

    companion object {
        /**
         * The key "shop" must match the one initData reads, or the screen closes.
         */
        fun init(context: Context, shop: Shop) {
            val bundle = Bundle()
            val intent = Intent(context, AddEmployeeActivity::class.java)
            bundle.putSerializable("shop", shop)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
