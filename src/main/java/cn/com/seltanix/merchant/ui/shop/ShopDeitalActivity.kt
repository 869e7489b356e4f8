/*
 * Shows the details of one shop. initUi hands the intent extras to the presenter, which answers
 * through one of two upData overloads. A plain Shop hides the account section. A ShopDetail shows
 * that section unless isBinding is "0", and it also fills in the card holder and bank fields. Both
 * overloads go through upShop, which writes the shared shop fields and loads the certificate
 * image. Tapping the certificate row shows or hides that image.
 */
package cn.com.seltanix.merchant.ui.shop

import android.os.Bundle
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.ShopDetail
import cn.com.seltanix.merchant.databinding.ActivityShopDeitalBinding
import cn.com.seltanix.merchant.present.shop.PresentShopDeital
import cn.com.seltanix.merchant.view.shop.ViewShopDeital
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ShopDeitalActivity : BaseActivity<PresentShopDeital, ActivityShopDeitalBinding>(), ViewShopDeital {
    override fun initData(savedInstanceState: Bundle?) {
        initData()

        initUi()
    }

    override fun newP(): PresentShopDeital {
        return PresentShopDeital(this)
    }

    fun initData() {

    }

    fun initUi() {
        // The presenter reads the extras this screen was started with, and its result comes back
        // later through one of the upData overloads below.
        p.init(intent.extras)

        viewBinding.headBar.midMsg="店铺详情"
        viewBinding.headBar.leftMsg=resources.getString(R.string.back)
        viewBinding.headBar.onHeadBarListener=object : OnHeadBarListener(){
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        }

        viewBinding.shopCertificate.setOnClickListener {
            // Only GONE counts as hidden here, so an image in any other state, INVISIBLE included,
            // becomes GONE on the first tap.
            viewBinding.shopCertificateIgv.visibility=if (viewBinding.shopCertificateIgv.visibility==View.GONE) View.VISIBLE else View.GONE
        }
    }

    override fun upData(shop: Shop) {
        viewBinding.accountLinear.visibility=View.GONE
        upShop(shop.shopCode,shop.name,shop.alias,shop.certificate,shop.certificateImgUrl,shop.address)
    }

    override fun upData(shop: ShopDetail) {
        // The literal comes first in the comparison, so a null isBinding falls to the else branch
        // and the account section is shown.
        if ("0" == shop.isBinding) {
            viewBinding.accountLinear.visibility = View.GONE
        } else {
            viewBinding.accountLinear.visibility = View.VISIBLE
        }

        // The shop fields are written the same way as in the Shop overload; only the account
        // fields below are extra.
        upShop(shop.shopCode,shop.name,shop.alias,shop.certificate,shop.certificateImgUrl,shop.address)

        viewBinding.name.text=shop.cardRealName
        viewBinding.idCard.text=shop.idCardNo
        viewBinding.bankCard.text=shop.bankCardNo
        viewBinding.subBank.text=shop.bankName
        viewBinding.cell.text=shop.bankReservedPhone
    }

    private fun upShop(shopCode: String?, name: String?, alias: String?
                               , certificate: String?, certificateImgUrl:String?, address: String?) {
        viewBinding.shopNumber.text=shopCode
        viewBinding.shopName.text=name
        viewBinding.shopAliases.text=alias
        viewBinding.shopCertificateCode.text=certificate
        viewBinding.shopAddress.text=address

        val options = ILoader.Options(-1, R.mipmap.load_error)
        // The loader is given the view's own scale type, so the network image keeps the scaling
        // set on the view.
        options.scaleType(viewBinding.shopCertificateIgv.scaleType)
        ILFactory.getLoader().loadNet(viewBinding.shopCertificateIgv, certificateImgUrl, options)
    }
}
