/*
 * Shows who is authorized on a chosen pay QR code and lets the user cancel some of those
 * authorizations. The codes arrive as a JSON list in the "data" extra. Each resume loads the first
 * code through upShop, which asks the presenter for its authorizations. upData takes a result with
 * its code, splits it by type into two adapters and records the code in payQRCode. Both lists
 * share one click callback and the chosen map, so picks from either list are pooled and sent
 * together to cancelAuth.
 */
package cn.com.seltanix.merchant.ui.code

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Auths
import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.databinding.ActivityCodeManageBinding
import cn.com.seltanix.merchant.present.code.PresentCodeManage
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnotia.cn.utill.adapter.StringItemAdapter
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class CodeManageActivity : BaseActivity<PresentCodeManage, ActivityCodeManageBinding>() {
    /**
     * Decoded from the "data" extra; it stays uninitialized when that extra is missing.
     */
    lateinit var l: List<PayQRCode>
    lateinit var payQRCode: PayQRCode
    lateinit var adapter: StringItemAdapter<Auths>
    lateinit var adapter2: StringItemAdapter<Auths>
    /**
     * Maps memberId to the holder drawn as selected, shared by both lists; tapping memberId "A" in
     * the second list while "A" is chosen in the first unselects the first holder instead.
     */
    private val chosen = HashMap<String, StringItemAdapter<Auths>.ViewHolder>()

    override fun newP(): PresentCodeManage = PresentCodeManage(this)
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("data")) {
            val string = extras.getString("data")
            // The TypeToken subclass keeps the generic List<PayQRCode> type for Gson, since a
            // plain class literal would lose the element type.
            l = Gson().fromJson(string, object : TypeToken<List<PayQRCode>>() {}.type)
        } else {
            // The runnable finishes the activity, so no list is loaded without data.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {
        val activity = this
        viewBinding.headBar.setMidMsg("授权管理")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setRightMsg("授权他人")
        adapter = StringItemAdapter(activity)
        adapter2 = StringItemAdapter(activity)
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // Forwards the same extras, so the next screen receives the same JSON list of
                // codes.
                Router.newIntent(activity)
                    .to(AuthorizationCodeActivity::class.java)
                    .setBundle(intent.extras)
                    .launch()
            }
        })
        viewBinding.shopName.setOnClickListener(View.OnClickListener {
            // Offers the same codes; picking one reloads the lists for it through upShop, and a
            // null pick is ignored.
            val dialog = BottomSelectDialog(activity, l)
            dialog.setListener(object : BottomSelectDialog.Listener<PayQRCode> {
                override fun onItemClick(position: Int, model: PayQRCode?) {
                    dialog.dismiss()
                    if(model != null)
                    upShop(model)
                }

                override fun onCancel() {
                    dialog.dismiss()
                }

            })
            dialog.show(activity)
        })
        // Shop members appear four per row, while partner payees use a vertical list.
        viewBinding.authEmployee.gridLayoutManager(activity, 4)
        viewBinding.authEmployee.setAdapter(adapter)
        viewBinding.authOther.verticalLayoutManager(activity)
        viewBinding.authOther.setAdapter(adapter2)
        val o = object : RecyclerItemCallback<Auths, StringItemAdapter<Auths>.ViewHolder>() {
            var map: HashMap<String, StringItemAdapter<Auths>.ViewHolder> = chosen

            override fun onItemClick(
                position: Int,
                model: Auths,
                tag: Int,
                holder: StringItemAdapter<Auths>.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                // Toggles by memberId, not by position, so the choice follows the person.
                if (map.containsKey(model.memberId)) {
                    val holder1 = map[model.memberId]
                    holder1?.unselect()
                    map.remove(model.memberId)
                } else {
                    holder.select()
                    map.put(model.memberId, holder)
                }
            }

            // Builds a fresh ArrayList of memberIds on each read, in HashMap order, so later taps
            // do not change a list already passed on.
            val select
                get() = map.keys.toCollection(ArrayList())
        }
        adapter.setRecItemClick(o)
        adapter2.setRecItemClick(o)
        viewBinding.sure.setOnClickListener(View.OnClickListener {
            if (o.select.isNotEmpty()) {
                showProgressDialog("正在取消授权……")
                // Cancels for the code recorded by the last upData, with every chosen memberId
                // from both lists.
                p.cancelAuth(payQRCode, o.select)
            } else {
                toast("请选择要取消授权的人")
            }
        })
        viewBinding.errorView.setMsg("没有授权店员")
        viewBinding.errorView2.setMsg("没有授权商户")
    }

    override fun onResume() {
        super.onResume()
        // the list is missing when the activity was opened without data and is finishing
        if (::l.isInitialized && l.isNotEmpty()) {
            // Runs on every resume, including the return from AuthorizationCodeActivity, so the
            // screen goes back to the first code even if another was picked.
            upShop(l[0])
        }
    }


    /**
     * Labels each code by its alias, falling back to name when the alias is null or empty.
     */
    private fun payQRCodeToString(c: List<PayQRCode>): List<String> {
        val l = arrayListOf<String>()
        for (o in c) {
            l.add(if (TextUtils.isEmpty(o.alias)) o.name else o.alias)
        }
        return l
    }

    @SuppressLint("SetTextI18n")
    fun upShop(payQRCode: PayQRCode) {
        // The label changes right away, while the lists change only once the requested
        // authorizations reach upData.
        viewBinding.shopName.text =
            if (TextUtils.isEmpty(payQRCode.alias)) payQRCode.name else payQRCode.alias
        //请求数据
        p.getAuths(payQRCode)
    }

    fun upData(
        data: List<Auths>?,
        shopQRCode: PayQRCode
    ) {
        // Records which code the shown lists belong to; the cancel button uses it.
        payQRCode = shopQRCode
        if (data != null) {
            val l1 = arrayListOf<Auths>()
            val l2 = arrayListOf<Auths>()
            for (o in data) {
                // Type "0" goes to the members list and "1" to the partner list; any other type is
                // shown in neither.
                when {
                    "0" == o.type -> {
                        //商铺内成员
                        l1.add(o)
                    }
                    "1" == o.type -> {
                        //商铺合伙收款人
                        l2.add(o)
                    }
                    else -> {
                    }
                }
            }
            // the reloaded lists start with no one chosen
            chosen.values.forEach { it.unselect() }
            chosen.clear()
            adapter.setData(l1)
            adapter2.setData(l2)
        }

        // With null data both adapters keep their earlier items, and each empty view follows the
        // adapter's current count.
        if (adapter.itemCount < 1) {
            viewBinding.errorView.visibility = View.VISIBLE
        } else {
            viewBinding.errorView.visibility = View.GONE
        }
        if (adapter2.itemCount < 1) {
            viewBinding.errorView2.visibility = View.VISIBLE
        } else {
            viewBinding.errorView2.visibility = View.GONE
        }
    }
}
