/*
 * Shows TobaccoGroup entries as selectable chips and keeps the selection in a map keyed by group
 * code, so it survives scrolling and rebinding. setSelect, unSelect and clearSelect change only
 * the map. A row's look follows when that row is next bound. Binding checks the map to style each
 * row, and getSelect returns a copy without the "all" entry.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.Utill
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.TobaccoGroup

class GroupsGridAdapter( context: Context) : SimpleRecAdapter<TobaccoGroup, GroupsGridAdapter.ViewHolder>(context) {

    /**
     * Two groups with the same code count as one selection. Binding replaces the stored value with
     * the latest item of that code.
     */
    val map =HashMap<String,TobaccoGroup>()
    fun setSelect(model: TobaccoGroup) {
        this.map[model.code] = model
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_groups_grid
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].itemString
        holder.name.setBackgroundResource(R.color.color_ffffff)
        holder.name.setTextColor(Utill.getColor(context.resources, R.color.color_0F83F0))
        val model = data[position]
        if(map.containsKey(model.code)){
            this.map[model.code]=model
            holder.select()
        }else{
            holder.unselect()
        }
    }

    fun getSelect():HashMap<String,TobaccoGroup>{
        val copy = HashMap<String, TobaccoGroup>()
        copy.putAll(map)
        // Example: if codes "all" and "A1" are selected, the result holds only "A1". Because it is
        // a copy, changing it leaves the live selection untouched.
        copy.remove("all")
        return copy
    }

    fun unSelect(code : String){
        map.remove(code)
    }

    fun unSelect(model: TobaccoGroup){
        unSelect(model.code)
    }

    fun isSelect(code: String):Boolean{
        return map.containsKey(code)
    }

    fun clearSelect(){
        map.clear()

    }


    /**
     * Declared inner so upBack can reach the adapter's context to resolve colors.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var name: TextView = itemView.findViewById(R.id.name)
        fun unselect(){
            upBack(R.drawable.conner_f2f2f2,R.color.color_333333)
        }

        fun select(){
            upBack(R.drawable.conner_fd0202,R.color.color_ffffff)
        }

        fun upBack(resource : Int,textColor:Int){
            name.setBackgroundResource(resource)
            name.setTextColor(Utill.getColor(context.resources, textColor))
        }

    }
}
