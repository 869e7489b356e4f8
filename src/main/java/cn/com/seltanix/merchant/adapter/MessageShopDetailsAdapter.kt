/*
 * Shows a list of LeavingMessage entries using two row layouts, picking the layout for each row
 * from the message's poster and shop code. getItemViewType returns 0 only when poster is "1" and
 * the message's shopQRCode equals the code given to the constructor. onCreateViewHolder maps 0 to
 * item_leaving_message with a MerchantViewHolder, and any other type to item_leaving_message_2
 * with a ManagerViewHolder. onBindViewHolder looks up the row's message and hands it to that
 * holder's own bind method, so each holder subclass fills its own views.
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

/**
 * shopQRCode is compared against every message to choose its row type, and context is passed on to
 * the holders for loading the head image.
 */
class MessageShopDetailsAdapter(val context: Context, val shopQRCode: String) : RecyclerAdapter<LeavingMessage, MessageShopDetailsAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        val inflate: View?
        if (viewType == 0) {
            inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_leaving_message, parent, false)
            holder = MerchantViewHolder(inflate!!)
        } else {
            inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_leaving_message_2, parent, false)
            holder = ManagerViewHolder(inflate!!)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val leavingMessage = data[position]
        // The holder is passed to itself because the subclass casts it back to its own type, which
        // holds since onCreateViewHolder built it for this row's view type.
        holder.onBindViewHolder(holder, position, leavingMessage, context)
    }

    override fun getItemViewType(position: Int): Int {
        val leavingMessage = data[position]
        // The literal comes first, so a null poster compares as false instead of throwing.
        // Example: poster "1" with a matching shopQRCode gives 0, while poster "1" with another
        // code, or poster "0", gives 1.
        if ("1".equals(leavingMessage.poster) && shopQRCode == leavingMessage.shopQRCode) {
            return 0
        }
        return 1
    }

    /**
     * Holds no binding logic itself, so the adapter can bind without knowing which subclass it
     * created.
     */
    abstract class ViewHolder : RecyclerView.ViewHolder {
        constructor(v: View) : super(v)

        abstract fun onBindViewHolder(
            holder: ViewHolder, position: Int, leavingMessage: LeavingMessage,
            context: Context
        )
    }


    class MerchantViewHolder : ViewHolder {
        val text: TextView;
        val time: TextView;
        val name: TextView;
        val head: ImageView;

        constructor(v: View) : super(v) {
            text = v.findViewById(R.id.text)
            time = v.findViewById(R.id.time)
            name = v.findViewById(R.id.name)
            head = v.findViewById(R.id.head)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
            leavingMessage: LeavingMessage, context: Context
        ) {
            // The cast lets the fields of this subclass be reached through the base-typed
            // parameter.
            holder as MerchantViewHolder
            holder.time.text = leavingMessage.time
            holder.text.text = leavingMessage.text
            // Poster "0" shows managerName and every other poster shows shopName; rows of type 0
            // always have poster "1", so this holder shows shopName.
            holder.name.text = if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName
            CommonUtill.setImg(context,
                if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName,
                holder.head)
        }
    }

    /**
     * Used for type 1 rows, which mix poster "0" messages showing managerName with poster "1"
     * messages from another shop code showing shopName.
     */
    class ManagerViewHolder : ViewHolder {
        val text: TextView;
        val time: TextView;
        val name: TextView;
        val head: ImageView;

        constructor(v: View) : super(v) {
            text = v.findViewById(R.id.text)
            time = v.findViewById(R.id.time)
            name = v.findViewById(R.id.name)
            head = v.findViewById(R.id.head)
        }

        override fun onBindViewHolder(holder: ViewHolder,
                                      position: Int,
                                      leavingMessage: LeavingMessage, context: Context) {
            holder as ManagerViewHolder
            holder.time.text = leavingMessage.time
            holder.text.text = leavingMessage.text
            holder.name.text = if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName
            CommonUtill.setImg(
                context,
                if ("0" == leavingMessage.poster) leavingMessage.managerName else leavingMessage.shopName,
                holder.head
            )
        }

    }
}
