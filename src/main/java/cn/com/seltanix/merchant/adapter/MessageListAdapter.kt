package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.bean.message.MessageList
import cn.droidlover.xrecyclerview.RecyclerAdapter
import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.utill.StringParse
import com.seltanix.common.widget.BadgeView

/**
 * The message tab: the shop's chat sessions with its customer manager come first, then one row
 * per message source. Positions count across both, so the data source starts after the sessions.
 */
class MessageListAdapter(context: Context) : RecyclerAdapter<MessageList, MessageListAdapter.ViewHolder>(context) {

    /** Chat sessions shown above the message sources; null shows none. */
    var merchantLeavingMessageSession: MerchantLeavingMessageSession? = null

    private var listener: MessageListItemCallback? = null

    fun setListener(listener: MessageListItemCallback?) {
        this.listener = listener
    }

    private fun sessionCount(): Int = merchantLeavingMessageSession?.list?.size ?: 0

    override fun getItemCount(): Int = sessionCount() + (data?.size ?: 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sessions = sessionCount()
        if (position < sessions) {
            val bean = merchantLeavingMessageSession!!.list[position]
            // Session type "0" is the chat with the manager, titled by the manager's name.
            val title = if ("0" == bean.sessionType) bean.managerName else bean.sessionName
            holder.title.text = title
            showBadge(holder, bean.unreadNums)
            if (bean.currentMessage != null) {
                holder.content.text = bean.currentMessage.text
                holder.time.text = bean.currentMessage.time
            } else {
                holder.content.text = ""
                holder.time.text = ""
            }
            CommonUtill.setImg(context, title ?: "", holder.icon)
            // A closed session ("0" is open) is marked.
            holder.tag.visibility = if ("0" == bean.status) View.GONE else View.VISIBLE
        } else {
            val bean = data[position - sessions]
            holder.title.text = bean.name
            holder.content.text = bean.title ?: ""
            holder.time.text = bean.time ?: ""
            showBadge(holder, bean.unread)
            CommonUtill.setImg(context, bean.name ?: "", holder.icon)
            holder.tag.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClick(holder.adapterPosition, 0, holder)
        }
        holder.itemView.setOnLongClickListener {
            listener?.onItemLongClick(holder.adapterPosition, 0, holder)
            true
        }
    }

    /** Unread counts of 100 or more show as "99+"; none hides the badge. */
    private fun showBadge(holder: ViewHolder, unread: String?) {
        val n = StringParse.stringToInt(unread)
        if (n > 0) {
            holder.badge.visibility = View.VISIBLE
            holder.badge.setText(if (n >= 100) "99+" else unread)
        } else {
            holder.badge.visibility = View.GONE
        }
    }

    /**
     * Taps on a row, by its position across sessions and sources.
     */
    interface MessageListItemCallback {
        fun onItemClick(position: Int, tag: Int, holder: ViewHolder)
        fun onItemLongClick(position: Int, tag: Int, holder: ViewHolder)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = view.findViewById(R.id.icon)!!
        var badge: BadgeView = view.findViewById(R.id.badge)!!
        var title: TextView = view.findViewById(R.id.title)!!
        var time: TextView = view.findViewById(R.id.time)!!
        var content: TextView = view.findViewById(R.id.content)!!
        var tag: TextView = view.findViewById(R.id.old_tag)!!
    }
}
