/*
 * Binds a list of ImageText items into rows of the item_image_text layout. The base
 * SimpleRecAdapter takes the layout and the holder from getLayoutId and newViewHolder.
 * onBindViewHolder fills each holder with a picture loaded from the network and a label that is
 * shown or removed according to showName, which is fixed at construction.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.ImageText
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory

/**
 * A row of pictures (e.g. the accepted ways to pay), each loaded from its address; showName puts
 * the label under the picture.
 */
class ImageTextAdapter2(private val showName: Boolean, context: Context) :
    SimpleRecAdapter<ImageText, ImageTextAdapter2.ViewHolder>(context) {

    override fun getLayoutId(): Int = R.layout.item_image_text

    override fun newViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    /**
     * The base binding runs first, then the picture is loaded from item.icon and the name is set.
     * The name is written even when showName hides it with GONE, and GONE means the row keeps no
     * space for it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = data[position]
        ILFactory.getLoader().loadNet(holder.icon, item.icon, null)
        holder.name.text = item.name
        holder.name.visibility = if (showName) View.VISIBLE else View.GONE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw at once if the layout lacks this id, instead of
         * failing later during binding.
         */
        val icon: ImageView = view.findViewById(R.id.icon)!!
        val name: TextView = view.findViewById(R.id.name)!!
    }
}
