/*
 * Binds MessageDetails items into RecyclerView rows. Each row shows a time and one of two cards,
 * chosen by the item's style: a single-entry card or a card with up to four option slots.
 * onBindViewHolder picks the card and hands the row to bindView2 or the three-argument bindView.
 * The two-argument bindView draws one option's image and title into a slot. Every tappable view
 * opens WebActivity with the option's url plus a memberId taken from the shared user property, and
 * long-pressing it vibrates and reports the row to recItemClick. ViewHolder finds all views once,
 * and because holders are reused, each bind sets visibility for both shown and hidden parts.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.message.MessageDetails
import cn.com.seltanix.merchant.bean.message.MessageDetailsDate
import cn.com.seltanix.merchant.utill.Utills
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.conf.Lennon

/**
 * Rows live in the base class's data list, and every position used below indexes into that list.
 */
class MessageDetailsAdapter(context: Context) :
        SimpleRecAdapter<MessageDetails, MessageDetailsAdapter.ViewHolder>(context) {
    /**
     * The row layout for both cards; every id that ViewHolder looks up has to exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.adapter_message_detalis
    }

    /**
     * User whose memberId is appended to every opened url. While the stored value is null, the
     * getter asks UserHelper again on each read, so a tap made after a later login still finds a
     * user. Once a non-null value is stored, it is kept even if UserHelper later returns a
     * different user.
     */
    var user: User? = null
        get() = field ?: UserHelper.getInstance().user

    init {
        // The user is read when the adapter is built. A login finished later is picked up the
        // next time user is read while the field is still null.
        user = UserHelper.getInstance().user

        // This check runs only once, at construction. With no user, Lennon.requserLogin() is
        // called and the adapter is still built, and taps open nothing until user reads non-null.
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * Wraps each row view the base class inflates from getLayoutId in a ViewHolder.
     */
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * The time is set for every row, then exactly one card is shown. A style other than "1" or "2"
     * touches neither card, so a reused holder keeps whatever card visibility its previous row
     * left.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base class binds first, and this method then overwrites the row's own views.
        super.onBindViewHolder(holder, position)
        holder.time.setText(data[position].getTime())

        // style "1" shows the single-entry layout, style "2" the multi-option layout
        when (data[position].style) {
            "1" ->{
                holder.linear.visibility = View.GONE
                holder.linear2.visibility = View.VISIBLE
                bindView(position, data[position], holder)
            }
            "2" ->{
                holder.linear.visibility = View.VISIBLE
                holder.linear2.visibility = View.GONE

                bindView2(position, data[position], holder)
            }
        }
    }

    /**
     * Fills the multi-option card in three steps. First it sets up the one-option extras: a title
     * and an extra entry. Next it sets which of the four slots are visible. Last it binds each
     * slot in use, with image, title, click and long click. Slot 1 always shows option[0], slot 2
     * option[1], and so on, and options past the fourth are never shown.
     */
    private fun bindView2(position: Int, m: MessageDetails, holder: ViewHolder) {
        // Only a one-option message shows linearView3, its title and linearLayout5, so for it
        // option[0] can be tapped both here and in slot 1.
        if (m.option.size == 1) {
            holder.linearView3.visibility = View.VISIBLE
            if (TextUtils.isEmpty(m.title)) {
                holder.linearTitle.visibility = View.GONE
            } else {
                holder.linearTitle.visibility = View.VISIBLE
                holder.linearTitle.text = m.title
            }
            // linearLayout5 is shown only when option[0] has a url starting with "http", the same
            // test its click repeats, so it is visible exactly when tapping it can open a page.
            if (!TextUtils.isEmpty(m.option[0].url)) {
                if (m.option[0].url.startsWith("http")) {
                    holder.linearLayout5.visibility = View.VISIBLE
                    holder.linearLayout5.setOnClickListener {
                        if (!TextUtils.isEmpty(m.option[0].url)) {
                            if (m.option[0].url.startsWith("http") && user != null) {
                                WebActivity.into(context, m.option[0].url + (if (m.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId))
                            }
                        }
                    }
                    // Long-press handler. Every tappable view in the adapter gets the same one.
                    holder.linearLayout5.setOnLongClickListener(object :View.OnLongClickListener{
                        override fun onLongClick(view: View): Boolean {
                            Utills.vibrator(context)
                            if (recItemClick != null) {
                                // The position was captured at bind time, so it is range-checked
                                // against the current data, and if the list has shrunk since, the
                                // listener receives null as the item. The third argument is 0 for
                                // every view, so the listener learns only the row, not which slot
                                // was pressed.
                                recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                            }
                            // Returning true consumes the long press, so the view's click handler
                            // does not also fire.
                            return true
                        }
                    })
                } else {
                    holder.linearLayout5.visibility = View.GONE
                }
            } else {
                holder.linearLayout5.visibility = View.GONE
            }
        } else {
            // Any other option count hides the one-option extras, so a holder reused from a
            // one-option row does not keep showing them.
            holder.linearView3.visibility = View.GONE
            holder.linearTitle.visibility = View.GONE
            holder.linearLayout5.visibility = View.GONE
        }

        // All four slots and their dividers are made visible first because holders are reused.
        // Without this reset, a slot hidden for a shorter row would stay hidden when the holder
        // later shows a longer one.
        holder.linearLayout2.visibility = View.VISIBLE
        holder.linearView.visibility = View.VISIBLE
        holder.linearLayout3.visibility = View.VISIBLE
        holder.linearView2.visibility = View.VISIBLE
        holder.linearLayout4.visibility = View.VISIBLE
        // hide the option slots beyond the number of options
        when (m.option.size) {
            // With one option only slot 1 (linearLayout) is left. With two, slots 1 and 2 stay,
            // and the dividers and slots 3 and 4 go. With three, only linearView2 and slot 4 go.
            // Four or more hides nothing.
            1 -> {
                holder.linearLayout2.visibility = View.GONE
                holder.linearView.visibility = View.GONE
                holder.linearLayout3.visibility = View.GONE
                holder.linearView2.visibility = View.GONE
                holder.linearLayout4.visibility = View.GONE
            }
            2 -> {
                holder.linearView.visibility = View.GONE
                holder.linearLayout3.visibility = View.GONE
                holder.linearView2.visibility = View.GONE
                holder.linearLayout4.visibility = View.GONE
            }
            3 -> {
                holder.linearView2.visibility = View.GONE
                holder.linearLayout4.visibility = View.GONE
            }
        }

        // Each case binds the visible slots from the highest index down. setOnClickListener
        // replaces whatever listener a previous row left on that view, so every visible slot gets
        // handlers for this row. Hidden slots keep old handlers but cannot be tapped while GONE.
        when (m.option.size) {
            1 -> {
                // One option: slot 1 shows option[0], alongside the linearLayout5 entry set up
                // above.
                bindView(m.option[0], holder.linearLayoutImage, holder.linearLayoutText)
                holder.linearLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[0].url)) {
                        if (m.option[0].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[0].url + if (m.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }


                })
            }
            2 -> {
                // Two options: slot 2 shows option[1] and slot 1 shows option[0].
                bindView(m.option[1], holder.linearLayout2Image, holder.linearLayout2Text)

                holder.linearLayout2.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[1].url)) {
                        if (m.option[1].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[1].url + if (m.option[1].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout2.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })

                bindView(m.option[0], holder.linearLayoutImage, holder.linearLayoutText)
                holder.linearLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[0].url)) {
                        if (m.option[0].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[0].url + if (m.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })
            }
            3 -> {
                // Three options: slots 3, 2 and 1 show option[2], option[1] and option[0].
                bindView(m.option[2], holder.linearLayout3Image, holder.linearLayout3Text)
                holder.linearLayout3.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[2].url)) {
                        if (m.option[2].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[2].url + if (m.option[2].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout3.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })
                bindView(m.option[1], holder.linearLayout2Image, holder.linearLayout2Text)
                holder.linearLayout2.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[1].url)) {
                        if (m.option[1].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[1].url + if (m.option[1].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout2.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })


                bindView(m.option[0], holder.linearLayoutImage, holder.linearLayoutText)
                holder.linearLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[0].url)) {
                        if (m.option[0].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[0].url + if (m.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }

                holder.linearLayout.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })
            }
            else -> {
                // Four or more options reach this branch. It reads option[3] through option[0], so
                // the list must hold at least four entries here. Any further entries are ignored.
                bindView(m.option[3], holder.linearLayout4Image, holder.linearLayout4Text)
                holder.linearLayout4.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[3].url)) {
                        if (m.option[3].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[3].url + if (m.option[3].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout4.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })
                bindView(m.option[2], holder.linearLayout3Image, holder.linearLayout3Text)
                holder.linearLayout3.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[2].url)) {
                        if (m.option[2].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[2].url + if (m.option[2].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }
                holder.linearLayout3.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })

                bindView(m.option[1], holder.linearLayout2Image, holder.linearLayout2Text)
                holder.linearLayout2.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[1].url)) {
                        if (m.option[1].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[1].url + if (m.option[1].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }

                holder.linearLayout2.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }
                })

                bindView(m.option[0], holder.linearLayoutImage, holder.linearLayoutText)
                holder.linearLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(m.option[0].url)) {
                        if (m.option[0].url.startsWith("http") && user != null) {
                            WebActivity.into(context, m.option[0].url + if (m.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                        }
                    }
                }

                holder.linearLayout.setOnLongClickListener(object :View.OnLongClickListener{
                    override fun onLongClick(view: View): Boolean {
                        Utills.vibrator(context)
                        if (recItemClick != null) {
                            recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                        }
                        return true
                    }


                })
            }
        }
    }

    /**
     * Draws one option into a slot's ImageView and TextView. The image is loaded only when img is
     * non-empty and starts with "http". Otherwise the ImageView is hidden, so a reused slot does
     * not keep an earlier picture. The title text is set in every case, even when the image is
     * hidden.
     */
    private fun bindView(date: MessageDetailsDate, image: ImageView, text: TextView) {
        if (!TextUtils.isEmpty(date.img)) {
            if (date.img.startsWith("http")) {
                image.visibility = View.VISIBLE
                // The loader options carry the load_error drawable and the ImageView's own scale
                // type, so the loaded picture is scaled the way the layout declares.
                val options = ILoader.Options(-1, R.mipmap.load_error)
                options.scaleType(image.getScaleType())
                // The image loader returned by ILFactory does the network load into this
                // ImageView.
                ILFactory.getLoader().loadNet(image, date.img, options)
            } else {
                image.visibility = View.GONE
            }
        } else {
            image.visibility = View.GONE
        }
        text.setText(date.title)
    }

    /**
     * Fills the single-entry card from message.title and option[0] alone, so the option list must
     * hold at least one entry and any further ones are ignored. Title, image and arrow each set
     * their visibility in both branches, because the holder may come from any earlier row.
     */
    private fun bindView(position: Int, message:MessageDetails, holder: ViewHolder) {
        if (TextUtils.isEmpty(message.title)) {
                holder.linear2Title.visibility = View.GONE
        } else {
            holder.linear2Title.visibility = View.VISIBLE
            holder.linear2Title.text = message.title
        }

            // The option's title is set before the image checks, so text shows even when no image
            // does.
            holder.linear2Text. setText(message.option[0].title)
                // As in the two-argument bindView, the image shows only for a non-empty img that
                // starts with "http".
                if (!TextUtils.isEmpty(message.option[0].img)) {
                    if (message.option[0].img.startsWith("http")) {
                        holder.linear2Image.visibility = View.VISIBLE

                        val options = ILoader.Options(-1, R.mipmap.load_error)
                        options.scaleType(holder.linear2Image.getScaleType())
                        ILFactory.getLoader().loadNet(holder.linear2Image, message.option[0].img, options)
                        } else {
                            holder.linear2Image.visibility = View.GONE
                        }
                    } else {
                        holder.linear2Image.visibility = View.GONE
                    }

                    // linear2Next uses the same non-empty, "http" test as the click below, so the
                    // arrow appears exactly when tapping the card opens a page.
                    if (! TextUtils.isEmpty(message.option[0].url)) {
                        if (message.option[0].url.startsWith("http")) {
                            holder.linear2Next.visibility = View.VISIBLE
                        } else {
                            holder.linear2Next.visibility = View.GONE
                        }
                    } else {
                        holder.linear2Next.visibility = View.GONE
                    }

                    // Tapping anywhere on the card opens option[0]'s url with memberId appended,
                    // and does nothing while user is null.
                    holder.linear2.setOnClickListener {
                        if (!TextUtils.isEmpty(message.option[0].url)) {
                            if (message.option[0].url.startsWith("http") && user != null) {
                                WebActivity.into(context, message.option[0].url + if (message.option[0].url.contains("?")) "&memberId=" + user!!.memberId else "?memberId=" + user!!.memberId)
                            }
                        }
                    }
                    // Same long-press handling as in bindView2: vibrate, report the range-checked
                    // row, and consume the press.
                    holder.linear2.setOnLongClickListener(object :View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            Utills.vibrator(context)
                            if (recItemClick != null) {
                                recItemClick.onItemLongClick(position,if (position < getData().size && position >= 0) getData().get(position) else null,0,holder)
                            }
                            return true
                        }
                    })

                }


        /**
         * One holder type serves both styles, so it holds the views of both cards, and
         * onBindViewHolder hides the card not in use.
         */
        class ViewHolder( view: View) : RecyclerView.ViewHolder(view) {
                internal var linear2Next: ImageView
                internal var time: TextView
                internal var linearTitle: TextView
                internal var linearLayoutImage: ImageView
                internal var linearLayoutText: TextView
                internal var linearLayout: RelativeLayout
                internal var linearLayout2Text: TextView
                internal var linearLayout2Image: ImageView
                internal var linearLayout2: LinearLayout
                internal var linearView: View
                internal var linearLayout3Text: TextView
                internal var linearLayout3Image: ImageView
                internal var linearLayout3: LinearLayout
                internal var linearView2: View
                internal var linearLayout4Text: TextView
                internal var linearLayout4Image: ImageView
                internal var linearLayout4: LinearLayout
                internal var linearView3: View
                internal var linearLayout5: LinearLayout
                internal var linear: LinearLayout
                internal var linear2Title: TextView
                internal var linear2Image: ImageView
                internal var linear2Text: TextView
                internal var linear2: LinearLayout

                /**
                 * Views are looked up once per inflated row, so binding only sets values on stored
                 * references. Each id must exist in adapter_message_detalis for these non-null
                 * fields to be usable.
                 */
                init {
                    linear2Next = view.findViewById(R.id.linear2_next)
                    time = view.findViewById(R.id.time)
                    linearTitle = view.findViewById(R.id.linear_title)
                    linearLayoutImage = view.findViewById(R.id.linear_layout_image)
                    linearLayoutText = view.findViewById(R.id.linear_layout_text)
                    linearLayout = view.findViewById(R.id.linear_layout)
                    linearLayout2Text = view.findViewById(R.id.linear_layout2_text)
                    linearLayout2Image = view.findViewById(R.id.linear_layout2_image)
                    linearLayout2 = view.findViewById(R.id.linear_layout2)
                    linearView = view.findViewById(R.id.linear_view)
                    linearLayout3Text = view.findViewById(R.id.linear_layout3_text)
                    linearLayout3Image = view.findViewById(R.id.linear_layout3_image)
                    linearLayout3 = view.findViewById(R.id.linear_layout3)
                    linearView2 = view.findViewById(R.id.linear_view2)
                    linearLayout4Text = view.findViewById(R.id.linear_layout4_text)
                    linearLayout4Image = view.findViewById(R.id.linear_layout4_image)
                    linearLayout4 = view.findViewById(R.id.linear_layout4)
                    // linearView3 and linearLayout5 belong to the one-option extras of the
                    // multi-option card.
                    linearView3 = view.findViewById(R.id.linear_view3)
                    linearLayout5 = view.findViewById(R.id.linear_layout5)
                    // linear is the multi-option card and linear2 the single-entry card.
                    // onBindViewHolder shows exactly one of them for styles "1" and "2".
                    linear = view.findViewById(R.id.linear)
                    linear2Title = view.findViewById(R.id.linear2_title)
                    linear2Image = view.findViewById(R.id.linear2_image)
                    linear2Text = view.findViewById(R.id.linear2_text)
                    linear2 = view.findViewById(R.id.linear2)

                }
            }
        }
