/*
 * Shows leaving messages in two row layouts. getItemViewType marks a message as type 1 when poster
 * is "0" and its userCode matches the managerCode given to the constructor. onCreateViewHolder
 * pairs type 0 with item_leaving_message_2 and MerchantViewHolder, and every other type with
 * item_leaving_message and ManagerViewHolder. Binding is handed to the holder's own
 * onBindViewHolder, and each subclass casts the holder to its own class.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.droidlover.xrecyclerview.RecyclerAdapter

import com.seltanix.common.utill.CommonUtill

class TobaccoMessageMessageAdapter(context: Context, val managerCode: String) : RecyclerAdapter<LeavingMessage, TobaccoMessageMessageAdapter.ViewHolder?>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        // Only type 0 gets the merchant layout. Any other value, not just 1, gets the manager
        // layout.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leaving_message_2, parent, false)
            holder = MerchantViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leaving_message, parent, false)
            holder = ManagerViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message: LeavingMessage = data!![position]
        // The holder is passed to its own bind method. The cast inside each subclass holds only
        // while onCreateViewHolder keeps pairing each view type with one holder class.
        holder.onBindViewHolder(holder, position, message, context)
    }

    // Type 1 marks messages posted by this manager
    override fun getItemViewType(position: Int): Int {
        val message: LeavingMessage = data.get(position)
        // A message with poster "0" from a different userCode still returns 0 and uses the
        // merchant layout.
        return if (message.poster == "0" && managerCode == message.userCode) {
            1
        } else 0
    }

    abstract class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Subclasses fill their own views from the message. The holder argument is the same object
         * that receives the call.
         */
        abstract fun onBindViewHolder(holder: ViewHolder, position: Int, leavingMessage: LeavingMessage, context: Context)
    }

    class MerchantViewHolder(v: View) : ViewHolder(v) {
        val text: TextView = v.findViewById(R.id.text)
        val time: TextView = v.findViewById(R.id.time)
        val name: TextView = v.findViewById(R.id.name)
        val head: ImageView = v.findViewById(R.id.head)

        override fun onBindViewHolder(holder: ViewHolder, position: Int, leavingMessage: LeavingMessage, context: Context) {
            val holder = holder as MerchantViewHolder
            holder.time.text = leavingMessage.time
            holder.text.text = leavingMessage.text
            // When poster is "0", the manager name is used for both the label and the avatar.
            // Otherwise the shop name is used.
            holder.name.text = if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName
            CommonUtill.setImg(context, if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName, holder.head)
        }

    }

    class ManagerViewHolder(v: View) : ViewHolder(v) {
        val text: TextView = v.findViewById(R.id.text)
        val time: TextView = v.findViewById(R.id.time)
        val name: TextView = v.findViewById(R.id.name)
        val head: ImageView = v.findViewById(R.id.head)

        override fun onBindViewHolder(holder: ViewHolder, position: Int, leavingMessage: LeavingMessage, context: Context) {
            val holder = holder as ManagerViewHolder
            holder.time.text = leavingMessage.time
            holder.text.text = leavingMessage.text
            // This uses the same name and avatar choice as MerchantViewHolder. Only the inflated
            // layout differs.
            holder.name.text = if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName
            CommonUtill.setImg(context, if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName, holder.head)
        }

    }

}
