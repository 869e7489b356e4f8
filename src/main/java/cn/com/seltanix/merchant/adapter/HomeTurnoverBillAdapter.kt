/*
 * Binds DayBills into turnover rows of item_turnover_bill, filling time, amount, status, goods,
 * reward, payment way and two images. The flag constructor value decides whether the payment-way
 * text and reward appear, and image decides whether the payment icon is shown. A row whose status
 * is the literal "失败" gets a coloured status, a grey background and a payment icon URL stripped of
 * "_selected". Payment icons load through ILFactory's loader, with the image view's tag guarding
 * against late callbacks. They fall back to a round letter drawable built from paywayStr.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.DayBills
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.seltanix.common.firstlettericon.ColorGenerator
import com.seltanix.common.firstlettericon.TextDrawable
import com.seltanix.common.utill.CommonUtill
import com.galnotia.cn.utill.utill.Utill

/**
 * 首页营业额账单Adapter
 */
class HomeTurnoverBillAdapter(var flag:Boolean, var image: Boolean, context: Context): SimpleRecAdapter<DayBills,HomeTurnoverBillAdapter.ViewHolder>(context) {

    private val mColorGenerator = ColorGenerator.MATERIAL
    /**
     * Created once in init as a round builder and reused for every fallback letter icon. The !!
     * calls rely on it staying non-null.
     */
    var mDrawableBuilder: TextDrawable.IBuilder?=null

    init {
        this.mDrawableBuilder = TextDrawable.builder().round()
    }


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bill=data[position]
        holder.day.text=bill.t2
        holder.time.text=bill.t1
        holder.day_linear.visibility= View.GONE
        // A non-empty reward gets a plus sign, so "5" shows as "+5". Its visibility is decided
        // again in the flag branch below.
        if (TextUtils.isEmpty(bill.reward)){
            holder.reward.visibility=View.GONE
        }else{
            holder.reward.text="+"+bill.reward
        }
        // This runs after the empty-reward check: true shows a non-empty reward, and false hides it.
        if (flag){
            holder.re_pay_way.visibility=View.VISIBLE
            holder.reward.visibility=if (TextUtils.isEmpty(bill.reward)) View.GONE else View.VISIBLE
            holder.re_pay_way.text=bill.paywayStr
        }else{
            holder.re_pay_way.visibility=View.GONE
            holder.reward.visibility=View.GONE
            holder.re_pay_way.text=bill.paywayStr
        }
        if (TextUtils.isEmpty(bill.goods)){
            holder.content.visibility=View.GONE
        }else{
            holder.content.visibility=View.VISIBLE
            holder.content.text=bill.goods
        }

        // A billsMark of "1" prints a plus, so actualAmt "12.50" shows "+12.50". Any other mark,
        // null included, prints "-12.50".
        if ("1" == bill.billsMark)
        {
            holder.count.text= "+" + bill.actualAmt
        }
        else
        {
            holder.count.text = "-" + bill.actualAmt
        }

        holder.tag.text=bill.status

        var paywayImg=bill.paywayImg

        if ("失败"== bill.status)
        {
            holder.tag.setTextColor(
                    Utill.getColor(
                            context.resources,
                            R.color.color_fd0202
                    )
            )
            holder.linear.setBackgroundColor(
                    Utill.getColor(
                            context.resources,
                            R.color.color_f2f2f2
                    )
            )


                // Only failed rows lose the "_selected" part of the icon URL, so "wx_selected.png"
                // becomes "wx.png". Other rows keep the value unchanged.
                if (!TextUtils.isEmpty(paywayImg)) {
                    paywayImg = paywayImg!!.replace("_selected", "")
                }


        }
        else
        {
            holder.tag.setTextColor(
                    Utill.getColor(
                            context.resources,
                            R.color.color_333333
                    )
            )
            // Resetting tag colour and background for non-failed rows keeps a recycled holder from
            // showing a previous failed row's colours.
            holder.linear.setBackgroundColor(
                    Utill.getColor(
                            context.resources,
                            R.color.color_ffffff
                    )
            )
        }

        CommonUtill.setShopImg(context, bill.shopName,holder.shopImage)

        // The tag is written on every bind, even when images are hidden. A load started for an
        // earlier bill therefore sees a different value in its callback and stops.
        holder.image.setTag(R.id.image, paywayImg)
        if (image){
            holder.image.visibility=View.VISIBLE
            // The prefix test reads bill.paywayImg while the load uses the possibly stripped
            // paywayImg. Anything not starting with "http" goes straight to the letter icon.
            if (!TextUtils.isEmpty(paywayImg) && bill.paywayImg.startsWith("http")){
                val options = ILoader.Options.defaultOptions()
                options.scaleType=holder.image.scaleType
                val loadUrl = paywayImg
                ILFactory.getLoader().loadNet(context,loadUrl, options, object : LoadCallback() {
                    override fun onLoadReady(drawable: Drawable?) {
                        // The holder may have been rebound to another bill meanwhile.
                        if (holder.image.getTag(R.id.image) != loadUrl) return
                        if (drawable!=null){
                            holder.image.setImageDrawable(drawable)
                        }else{
                            // A null drawable from the loader falls back to the same letter icon
                            // as a non-URL image, coloured by the generator from paywayStr.
                            val drawable = mDrawableBuilder!!.build(bill.paywayStr,mColorGenerator.getColor(bill.paywayStr))
                            holder.image.setImageDrawable(drawable)
                        }
                    }
                })
            }else{
                val drawable = mDrawableBuilder!!.build(bill.paywayStr,mColorGenerator.getColor(bill.paywayStr))
                holder.image.setImageDrawable(drawable)
            }
        }else holder.image.visibility=View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_turnover_bill
    }

    /**
     * Holds every view the binder writes, looked up once per holder.
     */
    class ViewHolder(view:View): RecyclerView.ViewHolder(view) {
        var linear: LinearLayout =view.findViewById<LinearLayout>(R.id.linear)
        var day_linear: TextView =view.findViewById<TextView>(R.id.day_linear)
        var day: TextView =view.findViewById<TextView>(R.id.day)
        var image: ImageView =view.findViewById<ImageView>(R.id.image)
        var time: TextView =view.findViewById<TextView>(R.id.time)
        var re_pay_way: TextView =view.findViewById<TextView>(R.id.re_pay_way)
        var reward: TextView =view.findViewById<TextView>(R.id.reward)
        var count: TextView =view.findViewById<TextView>(R.id.count)
        var tag: TextView =view.findViewById<TextView>(R.id.tag)
        var shopImage=view.findViewById<ImageView>(R.id.shop_image)
        var content: TextView =view.findViewById<TextView>(R.id.content)
    }
}
