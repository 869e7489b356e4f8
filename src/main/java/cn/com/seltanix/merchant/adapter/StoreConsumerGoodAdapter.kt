/*
 * Lists StoreConsumerGood items with an image, a name and a unit price, and forwards taps on the
 * delete icon to a Listener. The adapter never removes items itself. Whatever implements
 * Listener.delete decides what happens to the list.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreConsumerGood
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.utill.StringParse

class StoreConsumerGoodAdapter(context: Context) : SimpleRecAdapter<StoreConsumerGood, StoreConsumerGoodAdapter.ViewHolder>(context) {
    /**
     * Null until setListener is called, and delete taps are ignored while it is null.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val good = data[position]
        val options =
            ILoader.Options.defaultOptions()
        // Images are drawn CENTER_INSIDE, so they are shrunk to fit the view but never enlarged or
        // cropped.
        options.scaleType(ImageView.ScaleType.CENTER_INSIDE)
        ILFactory.getLoader()
            .loadNet(holder.icon, good.goodsImgUrl, options)
        holder.name.text = good.goodsName
        // goodsPrice passes through StringParse.fenToYuan before the fixed label and suffix are
        // added around it.
        holder.price.text = "单价：" + StringParse.fenToYuan(good.goodsPrice) + "元/包"
        // The handler captures the good bound at this moment, and each rebind replaces it, so a
        // tap reports the item the row currently shows.
        holder.del.setOnClickListener {
            listener?.delete(good)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_consumer_good
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon = v.findViewById<ImageView>(R.id.icon)
        val name = v.findViewById<TextView>(R.id.name)
        val price = v.findViewById<TextView>(R.id.price)
        val del = v.findViewById<ImageView>(R.id.del)
    }

    interface Listener {
        fun delete(good: StoreConsumerGood)
    }
}
