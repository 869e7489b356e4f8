/*
 * Binds a list of DayBills into rows of item_turnover_bill. Consecutive bills are grouped under a
 * date header, and each row is styled by status, direction and payment method. The constructor's
 * flag controls whether the payment-method label and reward text appear, and image controls
 * whether a payment icon is shown. The icon is loaded through the xdroidmvp image loader when the
 * bill's image address starts with http; otherwise a round letter tile built from the payment name
 * is used. Each row's ImageView carries the requested source as a tag, so a late load result is
 * dropped if the row has since been rebound.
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
 * flag and image are public vars read at bind time, so a change affects only rows bound
 * afterwards, for example after notifyDataSetChanged.
 */
class TurnoverBillAdapter(var flag: Boolean, var image: Boolean, context: Context?) : SimpleRecAdapter<DayBills, TurnoverBillAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_turnover_bill
    }

    private val mColorGenerator: ColorGenerator = ColorGenerator.MATERIAL
    /**
     * One round builder is shared by all rows, and each tile's color comes from the MATERIAL
     * generator keyed by paywayStr.
     */
    var mDrawableBuilder: TextDrawable.IBuilder = TextDrawable.builder()
            .round()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var bill = data[position]
        holder.day.text = bill.t2
        holder.time.text = bill.t1

        // Only the first bill of each day shows the date header
        if (position == 0||bill.t!=data[position-1].t){
            holder.day_linear.text = bill.t
            holder.day_linear.visibility = View.VISIBLE
        } else {
            holder.day_linear.visibility = View.GONE
        }

        // This branch only sets the text; the final reward visibility is decided by the flag
        // branch below, which hides the reward whenever flag is false.
        if (TextUtils.isEmpty(bill.reward)) {
            holder.reward.visibility = View.GONE
        } else {
            holder.reward.text = "+" + bill.reward
        }
        if (flag) {
            holder.re_pay_way.visibility = View.VISIBLE
            holder.reward.visibility = if (TextUtils.isEmpty(bill.reward)) View.GONE else View.VISIBLE
            holder.re_pay_way.text = bill.paywayStr
        } else {
            holder.re_pay_way.visibility = View.GONE
            holder.reward.visibility = View.GONE
            holder.re_pay_way.text = bill.paywayStr
        }
        if (TextUtils.isEmpty(bill.goods)) {
            holder.content.visibility = View.GONE
        } else {
            holder.content.visibility = View.VISIBLE
            holder.content.text = bill.goods
        }
        // A billsMark of "1" gives a plus sign; any other value, including null, gives a minus
        // sign.
        if ("1" == bill.billsMark) {
            holder.count.text = "+" + bill.actualAmt
        } else {
            holder.count.text = "-" + bill.actualAmt
        }
        holder.tag.text = bill.status
        var source = bill.paywayImg
        // For this one status value, the row uses the alternate tag and background colors and
        // strips "_selected" from the icon address. Every other status resets both colors, so
        // recycled rows never keep the alternate styling.
        if ("失败" == bill.status) {
            holder.tag.setTextColor(Utill.getColor(context.resources, R.color.color_fd0202))
            holder.linear.setBackgroundColor(Utill.getColor(context.resources, R.color.color_f2f2f2))
            if (source != null) {
                source = source.replace("_selected", "")
            }
        } else {
            holder.tag.setTextColor(Utill.getColor(context.resources, R.color.color_333333))
            holder.linear.setBackgroundColor(Utill.getColor(context.resources, R.color.color_ffffff))
        }
        CommonUtill.setShopImg(context,bill.shopName,holder.shopImage)
        // The tag is written before any load starts, so the callback below can compare its source
        // against the latest one bound to this holder.
        holder.image.setTag(R.id.image, source)
        if (image) {
            holder.image.visibility = View.VISIBLE
            // Falls back to the letter tile when there is no source or when paywayImg is not an
            // http address.
            if (TextUtils.isEmpty(source) || !bill.paywayImg.startsWith("http")) {
                val drawable = mDrawableBuilder.build(bill.paywayStr, mColorGenerator.getColor(bill.paywayStr))
                holder.image.setImageDrawable(drawable)
            } else {
                val options = ILoader.Options.defaultOptions()
                options.scaleType = holder.image.scaleType
                ILFactory.getLoader().loadNet(context, source, options, object : LoadCallback() {
                    override fun onLoadReady(drawable: Drawable?) {
                        // The holder may have been rebound to another bill meanwhile.
                        if (holder.image.getTag(R.id.image) != source) return
                        if (drawable != null) {
                            holder.image.setImageDrawable(drawable)
                        } else {
                            val drawable1 = mDrawableBuilder.build(bill.paywayStr, mColorGenerator.getColor(bill.paywayStr))
                            holder.image.setImageDrawable(drawable1)
                        }
                    }
                })
            }
        } else {
            holder.image.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var linear:LinearLayout = view.findViewById(R.id.linear)
        var day_linear: TextView = view.findViewById(R.id.day_linear)
        var day: TextView = view.findViewById(R.id.day)
        var image: ImageView = view.findViewById(R.id.image)
        var time: TextView = view.findViewById(R.id.time)
        var re_pay_way: TextView = view.findViewById(R.id.re_pay_way)
        var reward: TextView = view.findViewById(R.id.reward)
        var count: TextView = view.findViewById(R.id.count)
        var tag: TextView = view.findViewById(R.id.tag)
        var shopImage:ImageView? = view.findViewById(R.id.shop_image)
        var content:TextView = view.findViewById(R.id.content)
    }
}
