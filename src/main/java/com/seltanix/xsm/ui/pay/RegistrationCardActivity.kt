package com.seltanix.xsm.ui.pay

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for opening an easy-pay account: the account is opened through the tobacco company,
 * so this screen only says so and goes back.
 */
class RegistrationCardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setPadding(padding, padding, padding, padding)
        val message = TextView(this)
        message.text = "请联系您的烟草客户经理开通易付账号"
        message.gravity = Gravity.CENTER
        root.addView(message)
        val back = Button(this)
        back.text = "返回"
        back.setOnClickListener { finish() }
        root.addView(back)
        setContentView(root)
    }
}
