/*
 * Builds a four-field form in code, with no layout file, and sends it to XsmPayApi's easy-pay
 * opening call once every field has text. The user id comes from XsmDbApi's merchant. Success
 * shows a toast and closes the screen. A refusal or network failure shows the server or error
 * message and leaves the form open for another try. The pending subscription is kept so onDestroy
 * can dispose it.
 */
package com.seltanix.xsm.ui.pay

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.utill.md5.MD5Utils
import com.seltanix.xsm.bean.XsmHttpEntity
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.net.XsmPayApi

/**
 * Opens an easy-pay account for the ordering customer who has none: the card holder's name,
 * the bank card, its reserved mobile and a payment password. Closes once the account is open.
 */
class RegistrationCardActivity : Activity() {

    private var subscriber: ApiSubscriber<XsmHttpEntity<Any>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(this)
        title.text = "开通易付账户"
        title.gravity = Gravity.CENTER
        root.addView(title)
        val name = field(root, "持卡人姓名", InputType.TYPE_CLASS_TEXT)
        val card = field(root, "银行卡号", InputType.TYPE_CLASS_NUMBER)
        val mobile = field(root, "预留手机号", InputType.TYPE_CLASS_PHONE)
        // The number class with the password variation masks the digits as they are typed.
        val password = field(root, "支付密码", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        val open = Button(this)
        open.text = "开通易付"
        open.setOnClickListener {
            // TextUtils.isEmpty only checks length, so a field holding spaces passes. Any empty
            // field stops the request with a toast.
            if (TextUtils.isEmpty(name.text) || TextUtils.isEmpty(card.text) || TextUtils.isEmpty(mobile.text) || TextUtils.isEmpty(password.text)) {
                Toast.makeText(this, "请填写完整的开户信息", Toast.LENGTH_SHORT).show()
            } else {
                openAccount(name.text.toString(), card.text.toString(), mobile.text.toString(), password.text.toString())
            }
        }
        root.addView(open)
        setContentView(root)
    }

    private fun field(root: LinearLayout, hint: String, type: Int): EditText {
        val edit = EditText(this)
        edit.hint = hint
        edit.inputType = type
        root.addView(edit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return edit
    }

    private fun openAccount(name: String, card: String, mobile: String, password: String) {
        // The password goes through MD5Utils.hashed, matching the service's rule that this field
        // is the MD5 of the payment password. The other fields are sent as typed.
        subscriber = XsmPayApi().openEasyPay(XsmDbApi().merchant.userId, name, card, mobile, MD5Utils.hashed(password))
                .compose(XApi.getApiTransformer<XsmHttpEntity<Any>>())
                .compose(XApi.getScheduler<XsmHttpEntity<Any>>())
                .subscribeWith(object : ApiSubscriber<XsmHttpEntity<Any>>() {
                    override fun onNext(t: XsmHttpEntity<Any>) {
                        // A delivered entity can still be a refusal, so isSuccess decides between
                        // closing the screen and showing the server's msg.
                        if (t.isSuccess) {
                            Toast.makeText(this@RegistrationCardActivity, "易付账户已开通", Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(this@RegistrationCardActivity, t.msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFail(error: NetError) {
                        Toast.makeText(this@RegistrationCardActivity, error.message, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onDestroy() {
        // Disposing keeps the callbacks from toasting or finishing an activity that is already
        // destroyed.
        subscriber?.dispose()
        super.onDestroy()
    }
}
