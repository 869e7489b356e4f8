/*
 * Contract for editing a bound bank card. It repeats the card-binding callbacks and adds updata
 * for existing card info and upCache for an EditBankCard. It has two reTry overloads: one takes a
 * bank key and card number, the other a type string like the certification view.
 */
package cn.com.seltanix.merchant.view.card

import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BindCardInfo
import cn.com.seltanix.merchant.bean.EditBankCard
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.present.card.PresentEditBankCard
import cn.droidlover.xdroidmvp.mvp.IView

import java.io.File

interface ViewEditBankCard : IView<PresentEditBankCard> {

    fun updata(data: BindCardInfo)

    fun setProvnce(name : String)

    fun setCity(name : String)

    fun upData(bankList : List<KeyQuery>)

    fun upBank(bank: Bank)

    fun upSubBank(subBank : Bank)

    fun upCache(editBankCard: EditBankCard)

    fun reTry(file : File , keyQuery: KeyQuery , cardNo : String , message : String?)

    fun reTry(file : File , type : String , message: String?)
}
