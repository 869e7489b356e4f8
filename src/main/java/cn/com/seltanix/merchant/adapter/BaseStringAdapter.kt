/*
 * Shows a list of strings in item_string_item rows, each a single TextView. The holder's select
 * and unselect methods swap the text view between two fixed background and text-color styles.
 * Callers decide which style a row gets.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import com.galnotia.cn.utill.utill.Utill

class BaseStringAdapter(context: Context) : SimpleRecAdapter<String, BaseStringAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * The class is inner so that upBack can reach the adapter's context to resolve colors.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name: TextView

        init {
            name = itemView.findViewById(R.id.name)

        }

        /**
         * resource is a drawable id. textColor is a color resource id, resolved through
         * Utill.getColor before it is applied.
         */
        fun upBack(resource: Int, textColor: Int) {
            name.setBackgroundResource(resource)
            name.setTextColor(Utill.getColor(context.resources, textColor))
        }

        fun unselect() {
            upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
        }

        fun select() {
            upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The holder is marked not recyclable, so a view styled by select or unselect is not
        // reused for another position.
        holder.setIsRecyclable(false)
        holder.name.text = data.get(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_string_item
    }
}
