/*
 * Grants authorization on a payment QR code either to an employee picked from a grid or to an
 * account typed in by hand. Startup parses a JSON list of PayQRCode from the "data" intent extra.
 * A missing or empty list gets a toast that finishes the screen, and the UI is never built. upShop
 * picks a code, clears the chosen employee and asks the presenter via getNotAuth, whose result
 * reaches the grid through upEmployee. The click handlers keep shopQRCode, employee, days and flag
 * current so the confirm button can pass them all to the presenter's authorization call.
 */
package cn.com.seltanix.merchant.ui.code

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.databinding.ActivityAuthorizationCodeBinding
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.present.code.PresentAuthorizationCode
import cn.com.seltanix.merchant.view.code.ViewAuthorizationCode
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.adapter.StringItemAdapter
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class AuthorizationCodeActivity : BaseActivity<PresentAuthorizationCode, ActivityAuthorizationCodeBinding>(),
    ViewAuthorizationCode {

    /**
     * Created in initUi, and upEmployee and the radio listener read it, so both rely on initUi
     * having run first.
     */
    lateinit var adapter: StringItemAdapter<Employee>
    /**
     * Null means no employee is selected, and the confirm button then sends an empty memberId.
     */
    var employee: Employee? = null

    /**
     * True while the "other" radio button is checked (typed account mode) and false in employee
     * mode.
     */
    var flag = false
    var list: List<PayQRCode>? = null
    var shopQRCode = ""
    /**
     * Authorization length sent on confirm; the time dialog sets it to 1, 7 or 30, and it starts
     * at 1.
     */
    var days = 1

    override fun upEmployee(data: List<Employee>?) {
        // A null result leaves the adapter's previous items in place, and the empty-state view
        // follows whatever count the adapter then has.
        data?.let { adapter.setData(it) }
        viewBinding.noEmployee.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    override fun newP(): PresentAuthorizationCode = PresentAuthorizationCode(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // initData may already have queued the finishing toast, and this check keeps initUi from
        // indexing into an empty or null list.
        if (!list.isNullOrEmpty()) initUi()
    }

    fun initData() {
        val bundle = intent.extras
        if (null != bundle && bundle.containsKey("data")) {
            val data = bundle.getString("data")
            // If the JSON parses to null, list stays null and control falls through to the toast
            // below.
            list =
                Gson().fromJson<List<PayQRCode>>(data, object : TypeToken<List<PayQRCode>>() {}.type)
            list?.apply {
                if (isNotEmpty()) {
                    // This return leaves initData itself, because apply is inline, so only a
                    // non-empty list skips the toast.
                    return
                }
            }
        }
        toast("非法操作", object : ToastRunnable() {
            override fun function() {
                finish()
            }
        })
    }

    fun initUi() {
        // The first code is shown by default, and the caller's non-empty check keeps index 0 in
        // range.
        upShop(list!![0])
        adapter = StringItemAdapter(this)
        viewBinding.authorizationEmployee.gridLayoutManager(this, 4)
        viewBinding.authorizationEmployee.setAdapter(adapter)
        viewBinding.agreement.setOnClickListener {
            // Opens the agreement page with the current user's memberId appended as a query
            // parameter.
            WebActivity.into(context, "${Api.getBaseUrl()}/store/protocol/license.html#/pays?memberId=${UserHelper.getInstance().user!!.memberId}")
        }
        adapter.setRecItemClick(object : RecyclerItemCallback<Employee, StringItemAdapter<Employee>.ViewHolder>() {
            // Currently selected holder; clicking it again clears the selection
            var h: StringItemAdapter<Employee>.ViewHolder? = null
            override fun onItemClick(position: Int, model: Employee?, tag: Int, holder: StringItemAdapter<Employee>.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // Comparing adapterPosition means a second tap on the selected row turns selection
                // off: its default look comes back and employee is cleared.
                if (h != null && h!!.adapterPosition == holder.adapterPosition) {
                    h!!.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                    employee = null
                    h = null
                    return
                }
                // For a different row, the previous highlight is reset before the new holder is
                // highlighted and recorded.
                h?.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                holder.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                employee = model
                h = holder
            }
        })
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("管理码授权")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.sure.setOnClickListener {
            // No request is made until the agreement checkbox is ticked.
            if (!viewBinding.agree.isChecked) {
                toast("请阅读并同意《管理码授权协议》")
                return@setOnClickListener
            }
            // Both the employee memberId and the typed account are always sent, and flag goes
            // along to mark which mode is active.
            p.authorization(shopQRCode, if (employee != null) employee!!.memberId else "", viewBinding.authorizationAccount.noSpaceText, days, flag)
        }

        viewBinding.noEmployee.setMsg("没有可授权店员")
        viewBinding.radio.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.employee -> {
                    flag = false
                    viewBinding.authorizationEmployee.visibility = View.VISIBLE
                    viewBinding.authorizationOther.visibility = View.GONE
                    // Returning to employee mode recomputes the empty-state view from the adapter,
                    // because "other" mode hid it.
                    viewBinding.noEmployee.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                }
                R.id.other -> {
                    flag = true
                    viewBinding.authorizationEmployee.visibility = View.GONE
                    viewBinding.authorizationOther.visibility = View.VISIBLE
                    viewBinding.noEmployee.visibility = View.GONE
                }
            }
        }

        viewBinding.authorizationTime.setOnClickListener {
            val list: MutableList<StringBean> = ArrayList()
            list.add(StringBean { "一天" })
            list.add(StringBean { "七天" })
            list.add(StringBean { "三十天" })
            val dialog: BottomSelectDialog<StringBean> = BottomSelectDialog(this.context, list)
            dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                override fun onItemClick(position: Int, model: StringBean?) {
                    dialog.dismiss()
                    // Position 1 maps to 7 days and position 2 to 30; any other position,
                    // including 0, gives 1 day, and the label is set to match.
                    days = when (position) {
                        1 -> {
                            viewBinding.authorizationTime.text = "七天"
                            7
                        }
                        2 -> {
                            viewBinding.authorizationTime.text = "三十天"
                            30
                        }
                        else -> {
                            viewBinding.authorizationTime.text = "一天"
                            1
                        }
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(this)
        }

        viewBinding.shopName.setOnClickListener {
            // Lists the same codes parsed from the intent, and choosing one runs upShop, which
            // reloads the employee grid.
            val dialog: BottomSelectDialog<PayQRCode> = BottomSelectDialog(this, list)
            dialog.setListener(object : BottomSelectDialog.Listener<PayQRCode> {
                override fun onItemClick(position: Int, model: PayQRCode?) {
                    model?.let { upShop(it) }
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(this)
        }
    }

    /**
     * Builds a label for each code with the same rule as upShop: alias when it is non-empty,
     * otherwise name.
     */
    private fun payQRCodeToString(list: MutableList<out PayQRCode>): MutableList<String> {
        val payQRCode = ArrayList<String>()
        for (code in list) {
            payQRCode.add(if (TextUtils.isEmpty(code.alias)) code.name else code.alias)
        }
        return payQRCode
    }

    private fun upShop(payQRCode: PayQRCode) {
        viewBinding.shopName.text = if (TextUtils.isEmpty(payQRCode.alias)) payQRCode.name else payQRCode.alias
        shopQRCode = payQRCode.shopQRCode
        // The selected employee belonged to the previous code's list, so it is cleared before the
        // new list is requested.
        employee = null
        // The presenter's reply comes back through upEmployee, which refills the grid.
        p.getNotAuth(shopQRCode)
    }
}
