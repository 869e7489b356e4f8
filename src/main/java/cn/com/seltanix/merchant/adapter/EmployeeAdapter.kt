/*
 * Lists Employee records as rows of item_employee. onBindViewHolder takes the employee at the
 * bound position from the base adapter's data and writes its realName and cell into the two cached
 * TextViews.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Employee
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

class EmployeeAdapter (context: Context) :SimpleRecAdapter<Employee,EmployeeAdapter.ViewHolder>(context){
    override fun newViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text=data[position].realName
        holder.cell.text=data[position].cell
    }

    override fun getLayoutId(): Int {
        return R.layout.item_employee
    }

    /**
     * Caches the employee_name and cell views, whose ids must exist in item_employee for the
     * holder to be built.
     */
    class ViewHolder internal constructor(v:View)  : RecyclerView.ViewHolder(v){
        var name: TextView =v.findViewById<TextView>(R.id.employee_name)
        var cell: TextView = v.findViewById<TextView>(R.id.cell)
    }
}
