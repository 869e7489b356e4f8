/*
 * Shows one shop's details and its employee list, with the Shop taken from the launching Intent
 * under "shop". initData reads the shop, and initUi fills the header fields, builds the employee
 * adapter and wires the head bar, the "see more" link and the row clicks. The employee list is
 * requested again in every onResume. The data comes back through the ViewShop callbacks upData and
 * noEmployee. Only the "shopkeeper" role gets the "more" menu, which leads to adding staff,
 * editing the shop, or binding or editing a bank card.
 */
package cn.com.seltanix.merchant.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.EmployeeAdapter
import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.databinding.ActivityShopBinding
import cn.com.seltanix.merchant.present.shop.PresentShop
import cn.com.seltanix.merchant.view.shop.ViewShop
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.seltanix.common.bean.Shop
import com.seltanix.common.widget.StateView
import com.seltanix.common.widget.recycler.DividerGridItemDecoration
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

import cn.com.seltanix.merchant.ui.card.CertificationActivity
import cn.com.seltanix.merchant.ui.scan.ScanCodeActivity

/**
 * 简述： 详情店铺
 */
class ShopActivity : BaseActivity<PresentShop, ActivityShopBinding>(),
    ViewShop {

    /**
     * Nullable and set only from the Intent extras in initData; later code dereferences it with
     * !!.
     */
    var shop: Shop? = null

    /**
     * Created in initUi, so upData must not run before initUi.
     */
    lateinit var adapter: EmployeeAdapter

    lateinit var errorView: StateView

    override fun newP(): PresentShop = PresentShop(this)
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData(){
        val extras = this.intent.extras
        // Same extras contract as AddEmployeeActivity: a missing bundle or key shows a toast and
        // finishes through the ToastRunnable.
        if (extras != null && extras.containsKey("shop")){
            shop = extras.getSerializable("shop") as Shop
            if (shop == null) {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        this@ShopActivity.finish()
                    }
                })
            }
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    this@ShopActivity.finish()
                }
            })
        }
    }

    fun initUi() {
        viewBinding.headBar.setMidMsg("店铺资料")
        // The "more" label appears only for the "shopkeeper" role, and onRight checks the same
        // role again.
        if ("shopkeeper" == p.user!!.role){
            viewBinding.headBar.setRightMsg("更多")
        }
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // For other roles, or when shop is null, tapping the right button does nothing.
                if ("shopkeeper" == p.user!!.role && shop != null){
                    // Row order sets the positions used in onItemClick: 0 adds a clerk, 1 edits
                    // the shop info, and 2 either binds a card or edits the card binding.
                    val stringBeans = ArrayList<StringBean>()
                    stringBeans.add(StringBean { "添加店员" })
                    stringBeans.add(StringBean { "修改店铺信息" })
                    // isBinding is compared as the string "0"; any other value, null included,
                    // gives the edit-card row.
                    if ("0" == shop!!.isBinding){
                        stringBeans.add(StringBean { "立即绑卡" })
                    } else {
                        stringBeans.add(StringBean { "修改绑卡信息" })
                    }

                    val dialog = BottomSelectDialog<StringBean>(this@ShopActivity,stringBeans)
                    dialog.setListener(object : BottomSelectDialog.Listener<StringBean>{
                        override fun onCancel() {
                            dialog.dismiss()
                        }

                        override fun onItemClick(position: Int, model: StringBean?) {
                            dialog.dismiss()
                            // position is the row index, so these branches must stay in step with
                            // the order in which stringBeans was filled.
                            if (position == 0){
                                AddEmployeeActivity.init(this@ShopActivity,shop!!)
                            } else if (position == 1){
                                // Editing the shop goes through ScanCodeActivity, with the flag
                                // "EditShopActivity" and the whole shop in the bundle.
                                val bundle = Bundle()
                                bundle.putString("flag","EditShopActivity")
                                bundle.putSerializable("shop",shop)
                                PermissionsUtil.enterScanActivity(this@ShopActivity,ScanCodeActivity::class.java,bundle,false)
                            } else if (position == 2){
                                // This re-tests the same condition that chose the row-2 label, so
                                // the action always matches the text shown.
                                if ("0" == shop!!.isBinding){
                                    val bundle = Bundle()
                                    // An empty or null type falls back to "tobacco"; for example,
                                    // type "" sends "tobacco" to CertificationActivity along with
                                    // the shop's QR code.
                                    val type = if (TextUtils.isEmpty(shop!!.type)) ("tobacco") else shop!!.type
                                    bundle.putString("type",type)
                                    bundle.putString("shopQRCode",shop!!.shopQRCode)
                                    PermissionsUtil.enterScanActivity(this@ShopActivity, CertificationActivity::class.java,bundle,false)
                                } else {
                                    // Editing an existing card also routes through
                                    // ScanCodeActivity, this time with the flag
                                    // "EditBankCardActivity".
                                    val bundle = Bundle()
                                    bundle.putString("flag","EditBankCardActivity")
                                    bundle.putSerializable("shop",shop)
                                    PermissionsUtil.enterScanActivity(this@ShopActivity,ScanCodeActivity::class.java,bundle,false)
                                }
                            }
                        }
                    })
                    dialog.show(this@ShopActivity)
                }
            }
        })
        errorView = StateView(this)
        adapter = EmployeeAdapter(this)
        // The header text comes straight from the Shop fields.
        viewBinding.shopNumber.text = shop!!.shopCode
        viewBinding.shopAddress.text = shop!!.address
        viewBinding.shopName.text = shop!!.name
        viewBinding.shopAliases.text = shop!!.alias
        viewBinding.employeeList.verticalLayoutManager(context)
        // Opens ShopDeitalActivity through Router and passes the same Shop under "shop".
        viewBinding.seeMoreShop.setOnClickListener {
            Router.newIntent(this)
                .to(ShopDeitalActivity::class.java)
                .putSerializable("shop", shop)
                .launch()
        }
        viewBinding.employeeList.addItemDecoration(DividerGridItemDecoration(Utill.getColor(resources,R.color.color_eaeaea)))
        // Tapping an employee row opens a confirm dialog that shows the name and phone on two
        // lines. Confirming dismisses the dialog first and then asks p to fire that memberId from
        // this shop's QR code.
        adapter.setRecItemClick(object : RecyclerItemCallback<Employee, EmployeeAdapter.ViewHolder?>() {
            override fun onItemClick(position: Int, model: Employee, tag: Int, holder: EmployeeAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                val dialog = CommonAlertDialog(this@ShopActivity)
                dialog.setMsg(model.realName + "\r\n" + model.cell)
                dialog.setSureMsg("解雇")
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()
                        p.fire(shop!!.shopQRCode,model.memberId)
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        })
        viewBinding.employeeList.setAdapter(adapter)
    }

    /**
     * Reloads the employee list each time the screen returns to the foreground, for example after
     * AddEmployeeActivity closes or after a firing, so the list reflects the latest state.
     */
    override fun onResume() {
        super.onResume()
        p.getEmployee(shop!!.shopQRCode)
    }

    /**
     * Visibility follows the adapter count after setData: an empty list, or one the adapter keeps
     * no rows from, hides the RecyclerView.
     */
    override fun upData(data: List<Employee?>) {
        adapter.setData(data)
        if (adapter.itemCount > 0){
            viewBinding.employeeList.visibility = View.VISIBLE
        } else {
            viewBinding.employeeList.visibility = View.GONE
        }
    }

    /**
     * Hides the list without clearing the adapter, so the old rows come back only if upData runs
     * again.
     */
    override fun noEmployee() {
        viewBinding.employeeList.visibility = View.GONE
    }

    companion object {
        /**
         * Same launch contract as initData expects: the Shop is stored as a Serializable under
         * "shop".
         */
        fun init(context: Context, shop: Shop) {
            val bundle = Bundle()
            bundle.putSerializable("shop", shop)
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
