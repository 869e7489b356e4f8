/*
 * Shows message sessions as item_message_list rows, with a title, an unread badge, the latest
 * message text and time, an avatar, and a status tag. A sessionType of "0" picks the shop name for
 * the title and the avatar. For the avatar, the shop name is first trimmed by the province, city
 * and district helpers, applied in that order.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.utill.StringParse
import com.seltanix.common.widget.BadgeView

class TobaccoLeavingMessageSessionAdapter(context: Context) : SimpleRecAdapter<TobaccoLeavingMessageSession.ListBean, TobaccoLeavingMessageSessionAdapter.ViewHolder>(context) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean: TobaccoLeavingMessageSession.ListBean = data!![position]
        // Session type "0" shows the shop name. Any other type shows the session name.
        holder.title.text = if ("0" == bean.sessionType) bean.shopName else bean.sessionName
        // The badge is hidden unless the parsed unread count is above zero.
        if (StringParse.stringToInt(bean.unreadNums) > 0) {
            holder.badge.visibility = View.VISIBLE
            // A count of 100 or more shows "99+". Smaller counts show the original string, so a
            // count of 42 shows "42".
            if (StringParse.stringToInt(bean.unreadNums) >= 100) {
                holder.badge.setText("99+")
            } else {
                holder.badge.setText(bean.unreadNums)
            }
        } else {
            holder.badge.visibility = View.GONE
        }
        // Both fields are cleared when there is no current message, so a recycled row does not
        // keep the text of another session.
        if (bean.currentMessage != null) {
            holder.content.text = bean.currentMessage.text
            holder.time.text = bean.currentMessage.time
        } else {
            holder.content.text = ""
            holder.time.text = ""
        }
        if (TextUtils.isEmpty(bean.shopName)) {
            // This writes back into the list item. It also makes sure the non-null parameter of
            // getShopNameWithCity gets a value.
            bean.shopName = ""
        }
        // The avatar uses the same name choice as the title, except that the shop name is trimmed
        // first.
        CommonUtill.setImg(context, if ("0" == bean.sessionType) getShopNameWithCity(bean.shopName) else bean.sessionName, holder.icon)
        // The tag is hidden only for status "0". Any other status, including null, shows it.
        if ("0" == bean.status) {
            holder.tag.visibility = View.GONE
        } else {
            holder.tag.visibility = View.VISIBLE
        }
    }

    // Strips the province, city and district prefixes from the shop name
    private fun getShopNameWithCity(shopName: String): String {
        var shopNameNew = shopName
        // Worked example: "A省BC市DEF" first becomes "BC市DEF", then "DEF". It has no 区, so it stays
        // "DEF".
        shopNameNew = getNameWithString(shopNameNew, "省")
        shopNameNew = getNameWithString(shopNameNew, "市")
        shopNameNew = getNameWithString(shopNameNew, "区")
        return shopNameNew
    }

    // Keeps the part after the last occurrence of s, unless fewer than two characters would remain
    private fun getNameWithString(oldString: String, s: String): String {
        var shopNameNew = oldString
        if (shopNameNew.contains(s)) {
            val index: Int = shopNameNew.lastIndexOf(s)
            // The cut happens only if at least two characters follow s. In "店区X", 区 sits at index
            // 1 of a 3-character string, and 1 < 1 is false, so the name is kept as it is.
            if (index < shopNameNew.length - 2) {
                shopNameNew = shopNameNew.substring(index + 1)
            }
        }
        return shopNameNew
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message_list
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var badge: BadgeView
        var tag: TextView
        var title: TextView
        var time: TextView
        var content: TextView

        init {
            icon = view.findViewById(R.id.icon)
            badge = view.findViewById(R.id.badge)
            title = view.findViewById(R.id.title)
            time = view.findViewById(R.id.time)
            content = view.findViewById(R.id.content)
            // The tag field is bound to the view with id old_tag.
            tag = view.findViewById(R.id.old_tag)
        }
    }
}
