package com.seltanix.xsm.ui.pay

import android.content.Intent
import android.os.Bundle
import com.seltanix.xsm.adapter.XsmBankCardAdapter
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.bean.BankCard
import com.seltanix.xsm.databinding.ActivityChoseBankCardBinding
import com.seltanix.xsm.present.PresentXsmChoseBankCard

/**
 * Screen form of the card chooser: lists the cards of extra "bankCards" and answers result code 1
 * with extra "cust_id" of the tapped card (request 201 of XsmPayActivity). Close or a tap beside
 * the list cancels.
 */
class XsmChoseBankCardActivity : XsmBaseActivity<PresentXsmChoseBankCard, ActivityChoseBankCardBinding>() {

    override fun newP(): PresentXsmChoseBankCard = PresentXsmChoseBankCard(this)

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val cards = (intent.getSerializableExtra("bankCards") as? ArrayList<BankCard>) ?: ArrayList()
        viewBinding.cancel.setOnClickListener { finish() }
        viewBinding.view.setOnClickListener { finish() }
        viewBinding.list.adapter = XsmBankCardAdapter(this, cards)
        viewBinding.list.setOnItemClickListener { _, _, position, _ ->
            val data = Intent()
            data.putExtra("cust_id", cards[position].cust_id)
            setResult(1, data)
            finish()
        }
        p!!.init()
    }
}
