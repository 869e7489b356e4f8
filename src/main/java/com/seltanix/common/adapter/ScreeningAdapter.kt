/*
 * Renders a list of filter groups, each a row with a title and a three-column grid of child
 * options, and records the user's picks as string filter values. A group's value and style choose
 * how it behaves. A "time" group either shows a grid of time modes or applies one mode directly,
 * while other groups act as url, multiple, single or close selectors. Tap callbacks on the inner
 * ScreeningItemAdapter update both maps and swap item backgrounds. upTimeType shows the matching
 * date controls and wires DateChoseDialog pickers that write back under the "time" key. Callers
 * read results through getScreeningData, clear one through upHolder, and hear through
 * Listener.sure when a "close" item is tapped.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.seltanix.common.R
import com.seltanix.common.bean.Screening
import com.seltanix.common.dialog.DateChoseDialog
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import java.util.Date

/**
 * Selections live in two maps. m holds the filter values returned by getScreeningData. map holds the
 * highlighted item holder for each selection key, so a later tap can un-highlight it.
 */
class ScreeningAdapter(context: Context, private val date: Date) : SimpleRecAdapter<Screening, ScreeningAdapter.ViewHolder>(context) {

    private val map = HashMap<String, ScreeningItemAdapter.ViewHolder>()
    /**
     * Used only by "close" items; while it is null, tapping close still stores the value in m but
     * notifies nobody.
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private val m = HashMap<String, String>()
    /**
     * Returns the live map rather than a copy, so later taps change what a caller already holds.
     */
    fun getScreeningData(): Map<String, String> {
        return m
    }

    interface Listener {
        fun sure()
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_screening
    }

    /**
     * Every bind builds a new ScreeningItemAdapter and new click callbacks for the row, while m
     * and map keep their entries across binds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = data[position]
        holder.name.text = data.key
        holder.recycler.gridLayoutManager(context, 3)
        // A group whose value is "time" is a date filter; every other group is a selector over its
        // child items.
        if ("time" == data.value) {
            // With "time_select" the child items pick the mode, and the tapped child's style, such
            // as "time_day", goes to upTimeType. Otherwise data.style itself is the mode and is
            // applied at once.
            if (data.style == "time_select") {
                holder.time_period.visibility = View.GONE
                holder.time.visibility = View.GONE
                val adapter = ScreeningItemAdapter(context)
                adapter.setRecItemClick(object : RecyclerItemCallback<Screening, ScreeningItemAdapter.ViewHolder>() {
                    override fun onItemClick(position: Int, model: Screening, tag: Int, holder2: ScreeningItemAdapter.ViewHolder) {
                        super.onItemClick(position, model, tag, holder2)
                        // The key is data.value, so at most one time-mode item stays highlighted:
                        // the previous holder turns grey and the tapped one turns red. Unlike the
                        // other branches, a second tap on the same item does not deselect it.
                        if (map.containsKey(data.value)) {
                            val h = map.get(data.value)
                            map.put(data.value, holder2)
                            h!!.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                            holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                            upTimeType(holder, model.style)
                        } else {
                            holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                            map.put(data.value, holder2)
                            upTimeType(holder, model.style)
                        }
                    }
                })
                // With a null or empty child list the inner adapter gets no data and the grid
                // stays empty.
                if (data.child == null || data.child.size == 0)
                else
                    adapter.setData(data.child)
                holder.recycler.setAdapter(adapter)
            } else {
                upTimeType(holder, data.style)
            }
        } else {
            holder.time_period.visibility = View.GONE
            holder.time.visibility = View.GONE
            val adapter = ScreeningItemAdapter(context)
            if (data.child == null || data.child.size == 0)
            else
                adapter.setData(data.child)
            holder.recycler.setAdapter(adapter)
            adapter.setRecItemClick(object : RecyclerItemCallback<Screening, ScreeningItemAdapter.ViewHolder>() {
                override fun onItemClick(position: Int, model: Screening, tag: Int, holder2: ScreeningItemAdapter.ViewHolder) {
                    super.onItemClick(position, model, tag, holder2)
                    // url items are keyed by model.style, so url items in every group share a
                    // single "url" slot in both maps, and only one url choice exists at a time.
                    if ("url".equals(model.style)) {
                        if (map.containsKey(model.style)) {
                            val h = map[model.style]
                            // Holders are compared by identity. Tapping the item that is
                            // already selected clears the selection.
                            if (h === holder2) {
                                m.remove(model.style)
                                map.remove(model.style)
                                holder2.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                            } else {
                                // Another url item is already highlighted, so it is reset before
                                // the tapped one takes over.
                                h!!.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                                holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                                m.put(model.style, model.value)
                                map.put(model.style, holder2)
                            }
                        } else {
                            holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                            m.put(model.style, model.value)
                            map.put(model.style, holder2)
                        }
                    } else if ("multiple" == data.style) {
                        // Each item in a multiple group has its own map key, the group value plus
                        // "_" plus the item value, so items toggle independently. m[data.value]
                        // holds the chosen values joined by commas.
                        if (map.containsKey(data.value + "_" + model.value)) {
                            holder2.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                            map.remove(data.value + "_" + model.value)
                            var s = m[data.value]
                            // The !! relies on m holding this group whenever one of its item keys
                            // is in map. Example: with "a,b" stored, tapping "a" blanks that slot,
                            // and the join below gives "b".
                            val split = s!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (i in split.indices) {
                                if (split.get(i).equals(model.value)) {
                                    split[i] = ""
                                    break
                                }
                            }
                            // Surviving values are joined with a trailing comma, which is then cut
                            // off. Removing the last value stores an empty string rather than
                            // removing the key.
                            s = ""
                            for (p in split) {
                                if (TextUtils.isEmpty(p)) continue
                                s += "$p,"
                            }
                            if (!TextUtils.isEmpty(s)) {
                                s = s.substring(0, s.length - 1)
                            }
                            m[data.value] = s
                            return
                        } else {
                            holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                            map.put(data.value + "_" + model.value, holder2)
                            var s = m[data.value]
                            // The first pick is stored alone and later picks are appended, so "b"
                            // becomes "b,c".
                            s = if (TextUtils.isEmpty(s)) {
                                model.value
                            } else {
                                "$s," + model.value
                            }
                            m.put(data.value, s!!)
                        }
                    } else if ("single" == model.style) {
                        if (map.containsKey(data.value)) {
                            val h = map[data.value]
                            // Single groups detect a repeat tap by layoutPosition, where the url
                            // branch compares holder identity.
                            if (h!!.layoutPosition == holder2.layoutPosition) {
                                m.remove(data.value)
                                map.remove(data.value)
                                holder2.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                            } else {
                                h.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
                                holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                                m.put(data.value, model.value)
                                map.put(data.value, holder2)
                            }
                        } else {
                            holder2.upBack(R.drawable.conner_fd0202, R.color.color_ffffff)
                            m.put(data.value, model.value)
                            map.put(data.value, holder2)
                        }
                    } else if ("close" == model.style) {
                        m.put(data.value, model.value)
                        if (listener != null) {
                            listener!!.sure()
                        }
                    }
                }
            })
        }
    }

    /**
     * The key must be present in map, or the !! throws a NullPointerException after m has already
     * dropped the key.
     */
    fun upHolder(key: String) {
        m.remove(key)
        val h = map.remove(key)
        h!!.upBack(R.drawable.conner_f2f2f2, R.color.color_333333)
    }

    /**
     * Shows the controls for the given mode, writes its default value to m["time"], and reinstalls
     * click listeners on time, startime and endtime on every call. Unknown styles change no
     * visibility or value but still get the listeners.
     */
    private fun upTimeType(h: ViewHolder, style: String) {
        // 1 is the day precision used for day and period modes. 2 is month precision, and both are
        // passed to DateChoseDialog.
        var columnType = 1
        when (style) {
            "time_day" -> {
                h.time_period!!.visibility = View.GONE
                h.time.visibility = View.VISIBLE
                // The default is the constructor date at day precision.
                val date = DateUtil.DateToString(date, "yyyy-MM-dd")
                m.put("time", date)
                h.time.text = date
            }
            "time_month" -> {
                h.time_period!!.visibility = View.GONE
                h.time.visibility = View.VISIBLE
                columnType = 2
                val date = DateUtil.DateToString(date, "yyyy-MM")
                m.put("time", date)
                h.time.text = date
            }
            "time_close" -> {
                h.time_period!!.visibility = View.GONE
                h.time.visibility = View.GONE
                // Only the time filter is dropped; other groups' values stay.
                m.remove("time")
            }
            "time_period" -> {
                h.time_period!!.visibility = View.VISIBLE
                h.time.visibility = View.GONE
                // The default period runs from day 01 of the constructor date's month to that date
                // itself.
                val date = DateUtil.DateToString(this.date, "yyyy-MM-dd")
                h.startime.text = DateUtil.DateToString(this.date, "yyyy-MM") + "-01"
                h.endtime.text = date
                putTimne(DateUtil.DateToString(this.date, "yyyy-MM") + "-01", date)
            }
            else -> {
            }
        }
        // A val copy of columnType is captured by the click closures below.
        val finalColumnType = columnType
        // Installed for every style, even when the time view is hidden.
        h.time.setOnClickListener {
            val dialog = DateChoseDialog(context)
            dialog.init(date, h.time.text.toString(), finalColumnType)
            dialog.show()
            dialog.setListener(object : DateChoseDialog.OnClickListener {
                override fun sure() {
                    if (style == "time_day") {
                        m.put("time", dialog.date)
                        h.time.text = dialog.date
                    } else if (style == "time_month") {
                        XLog.e(dialog.date)
                        // The dialog returns a day-precision string. It is parsed with YYYY_MM_DD
                        // and reformatted as YYYY_MM, so m keeps only the year and month.
                        val s = DateUtil.DateToString(DateUtil.StringToDate(dialog.date, DateStyle.YYYY_MM_DD), DateStyle.YYYY_MM)
                        m.put("time", s)
                        h.time.text = s
                    } else {
                        m.put("time", dialog.date)
                        h.time.text = dialog.date
                    }
                }

                override fun cancel() {

                }
            })
        }
        // Gives the anonymous listeners a name for the outer adapter's context, date and putTimne.
        val adapter = this
        h.startime.setOnClickListener {
            val dialog = DateChoseDialog(adapter.context)
            dialog.init(adapter.date, h.startime.text.toString(), finalColumnType)
            dialog.show()
            dialog.setListener(object : DateChoseDialog.OnClickListener {
                override fun sure() {
                    // A start later than the current end is rejected with a toast, leaving the
                    // label and m unchanged. after() is strict, so a start equal to the end is
                    // accepted.
                    if (DateUtil.StringToDate(dialog.date).after(DateUtil.StringToDate(h.endtime.text.toString()))) {
                        Toast.makeText(context, "起始时间不能晚于结束时间", Toast.LENGTH_SHORT).show()
                    } else {
                        // The stored range is rebuilt with the new start and the end still on
                        // screen.
                        adapter.putTimne(dialog.date, h.endtime.text.toString())
                        h.startime.text = dialog.date
                    }
                }

                override fun cancel() {

                }
            })
        }
        h.endtime.setOnClickListener {
            val dialog = DateChoseDialog(adapter.context)
            dialog.init(adapter.date, h.endtime.text.toString(), finalColumnType)
            dialog.show()
            dialog.setListener(object : DateChoseDialog.OnClickListener {
                override fun sure() {
                    // Same check in reverse: an end earlier than the start is rejected, and an
                    // equal date passes.
                    if (DateUtil.StringToDate(h.startime.text.toString()).after(DateUtil.StringToDate(dialog.date))) {
                        Toast.makeText(context, "结束时间不能早于起始时间", Toast.LENGTH_SHORT).show()
                    } else {
                        adapter.putTimne(h.startime.text.toString(), dialog.date)
                        h.endtime.text = dialog.date
                    }
                }

                override fun cancel() {

                }
            })
        }
    }

    /**
     * Stores the range as a single string, "start 00:00:00,end 23:59:59", so both end days are
     * covered in full.
     */
    private fun putTimne(a: String, b: String) {
        m.put("time", "$a 00:00:00,$b 23:59:59")
    }

    /**
     * Looks up all six row views once per holder. Every row has them, and each bind sets their
     * visibility for the group's kind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.name)
        var recycler: XRecyclerView = view.findViewById(R.id.recycler)
        var time: TextView = view.findViewById(R.id.time)
        var time_period: LinearLayout = view.findViewById(R.id.time_period)
        var startime: TextView = view.findViewById(R.id.startime)
        var endtime: TextView = view.findViewById(R.id.endtime)
    }
}
