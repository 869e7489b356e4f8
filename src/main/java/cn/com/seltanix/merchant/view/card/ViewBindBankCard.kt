/*
 * View contract for binding a bank card. The presenter pushes the province and city names, the
 * bank list, the chosen bank and branch, and cached form data. It calls reTry with the file, bank
 * key, card number and an optional message.
 */
package cn.com.seltanix.merchant.view.card

import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BindCard
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.present.card.PresentBindBankCard
import cn.droidlover.xdroidmvp.mvp.IView

import java.io.File

interface ViewBindBankCard : IView<PresentBindBankCard> {

    fun setProvnce(name : String)

    fun setCity(name : String)

    fun upData(bankList : List<KeyQuery>)

    fun upBank(bank: Bank)

    fun upSubBank(subBank : Bank)

    fun upCache(bindCard: BindCard)

    fun reTry(file : File, keyQuery: KeyQuery, cardNo : String, message : String?)

}
