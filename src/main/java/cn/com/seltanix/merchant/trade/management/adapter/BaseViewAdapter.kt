/*
 * Shows a list of MessageType entries, each row with the entry's name and an icon chosen from its
 * code. The base adapter gets the row layout from getLayoutId and a holder from newViewHolder, and
 * onBindViewHolder fills that holder from data at the given position.
 */
package cn.com.seltanix.merchant.trade.management.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.bean.MessageType
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

class BaseViewAdapter(context: Context) :
    SimpleRecAdapter<MessageType, BaseViewAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_base_view
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val messageType = data[position]
        holder.name.text = messageType.name
        // Only the five listed codes get their own icon. Any other code, including one not listed
        // or spelled differently, falls back to the questionnaire icon, so a new message type
        // needs a new branch here.
        holder.icon.setImageResource(
            when (messageType.code) {
                "type-marketing-policy" -> R.mipmap.marketing_policy
                "type-marketing-activity" -> R.mipmap.marketing_activities
                "type-order-reminder" -> R.mipmap.order_remind
                "type-law-regulations" -> R.mipmap.law
                "type-illegal-notification" -> R.mipmap.penalty_notification
                else -> R.mipmap.questionnaire_survey
            }
        )
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
    }
}
