package cn.com.seltanix.merchant.adapter

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import java.util.Calendar
import java.util.Locale

/**
 * The extra fields a shop or card form asks for, one row per KeyQuery. The row follows its type:
 * "input" is typed, "time" is a date picked from a calendar, "select" is one of the options, and
 * "img" is a picture the screen takes (through Listener.photo) and uploads. What the user gives is
 * written into KeyQuery.value, so the screen submits dataSource as it stands.
 */
class KeyQueryAdapter(context: Context) : SimpleRecAdapter<KeyQuery, KeyQueryAdapter.ViewHolder>(context) {

    /** False once the form is locked: the rows only show their values. */
    var canChange: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Fills the rows with earlier values (a saved draft or the server's record), matched by key.
     */
    fun upDate(values: List<KeyQuery>?) {
        if (values == null) {
            return
        }
        for (row in dataSource) {
            for (v in values) {
                if (row.key != null && row.key == v.key) {
                    row.value = v.value
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.item_key_query

    override fun newViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = data[position]
        holder.name.text = if (item.isForce == true) "*" + (item.desc ?: "") else item.desc
        holder.input.removeTextChangedListener(holder.watcher)
        holder.input.visibility = View.GONE
        holder.select.visibility = View.GONE
        holder.image_layout.visibility = View.GONE
        holder.select.setOnClickListener(null)
        holder.image_layout.setOnClickListener(null)
        when (item.type) {
            "input" -> {
                holder.input.visibility = View.VISIBLE
                holder.input.setText(item.value)
                holder.input.hint = "请输入" + (item.desc ?: "")
                holder.input.isEnabled = canChange
                holder.watcher.item = item
                holder.input.addTextChangedListener(holder.watcher)
            }
            "time" -> {
                holder.select.visibility = View.VISIBLE
                holder.select.text = if (TextUtils.isEmpty(item.value)) "请选择" + (item.desc ?: "") else item.value
                if (canChange) {
                    holder.select.setOnClickListener { pickDate(item, holder) }
                }
            }
            "select" -> {
                holder.select.visibility = View.VISIBLE
                holder.select.text = if (TextUtils.isEmpty(item.value)) "请选择" + (item.desc ?: "") else item.value
                if (canChange) {
                    holder.select.setOnClickListener { pickOption(item, holder) }
                }
            }
            "img" -> {
                holder.image_layout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.value) && item.value.startsWith("http")) {
                    holder.image_linear.visibility = View.GONE
                    ILFactory.getLoader().loadNet(holder.image, item.value, null)
                } else {
                    holder.image.setImageDrawable(null)
                    holder.image_linear.visibility = View.VISIBLE
                }
                if (canChange) {
                    holder.image_layout.setOnClickListener { listener?.photo(item, holder) }
                }
            }
        }
    }

    /** Dates are kept as yyyy-MM-dd. */
    private fun pickDate(item: KeyQuery, holder: ViewHolder) {
        val c = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            item.value = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)
            holder.select.text = item.value
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickOption(item: KeyQuery, holder: ViewHolder) {
        val options = item.options ?: return
        AlertDialog.Builder(context)
            .setTitle(item.desc)
            .setItems(options.toTypedArray()) { dialog, which ->
                item.value = options[which]
                holder.select.text = item.value
                dialog.dismiss()
            }
            .show()
    }

    interface Listener {
        /** The user wants to give the picture of this row. */
        fun photo(keyQuery: KeyQuery, viewHolder: ViewHolder)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)!!
        val input: EditText = view.findViewById(R.id.input)!!
        val select: TextView = view.findViewById(R.id.select)!!
        val image_layout: View = view.findViewById(R.id.image_layout)!!
        /** The "tap to add a picture" hint, hidden once a picture is shown. */
        val image_linear: View = view.findViewById(R.id.image_linear)!!
        val image: ImageView = view.findViewById(R.id.image)!!
        val watcher = ValueWatcher()
    }

    /** Writes what is typed into the row's KeyQuery. */
    class ValueWatcher : TextWatcher {
        var item: KeyQuery? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            item?.value = s?.toString()
        }
    }
}
