/*
 * Binds XsmGoods into order rows showing a network image, name, unit price, quantity and a
 * delivery status looked up by item name. setData with both lists stores the goods and indexes the
 * logistics records into map by itemName. Binding then reads that map, so the map should be filled
 * before rows are bound, or every row shows the no-data text.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.XsmGoods
import cn.com.seltanix.merchant.bean.XsmLogisticsInfo
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.galnotia.cn.utill.utill.AmtUtils

import java.util.HashMap

class XsmOrderLogisticsAdapter(context: Context) : SimpleRecAdapter<XsmGoods, XsmOrderLogisticsAdapter.ViewHolder>(context) {
    private val mUrlBegin = "http://gz.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    private val mUrlEnd = "_middle_face.png"
    /**
     * Keyed by itemName, so two goods sharing a name also share one logistics record.
     */
    var map: HashMap<String,XsmLogisticsInfo> = HashMap()
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Records with the same itemName overwrite each other, with the last one winning. The map is
     * never cleared, so entries from earlier calls remain unless they are replaced.
     */
    fun setData(archiveslList: List<XsmGoods>,distInfo :List<XsmLogisticsInfo>) {
        setData(archiveslList)
        distInfo.forEach {
            map[it.itemName]=it
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val s = dataSource[position]
        showImageView(holder.icon, s.packBar)
        holder.name.text = s.itemName
        holder.price.text = AmtUtils.yuanToFen(AmtUtils.fenToYuan(s.priceRetail)) + "元/条"
        holder.qty.text=s.ordSum.toString()+"条"
        // Known distStatus codes map to fixed labels, and an unlisted code gets the fallback
        // label. Goods without a matching record get the no-data text, which also overwrites any
        // text left in a recycled view.
        if (map.containsKey(s.itemName)&&map[s.itemName]!=null){
            map[s.itemName]?.let {
                holder.dist_status.text=when(it.distStatus){
                    "00"-> "未送货"
                    "01"-> "正常到货"
                    "02"-> "异常卸货"
                    "03"-> "已代收"
                    else ->"未知物流状态"
                }
            }
        }else{
            holder.dist_status.text="暂无物流数据"
        }
    }
    /**
     * Builds the image address from the fixed prefix, the barcode and the fixed suffix. A leading
     * F is dropped, so F123 becomes 123 while 123 stays as it is. The barcode must be non-empty,
     * since its first character is read.
     */
    private fun showImageView(igv: ImageView, barcode: String) {
        var bar = barcode
        if ("F" == bar.subSequence(0, 1)) bar.subSequence(1, bar.length).apply {
            /*跳过开头F取图片id*/
            bar = toString()
        }
        val url = mUrlBegin + bar + mUrlEnd
        val options = ILoader.Options(-1, R.mipmap.load_error)
        options.scaleType(igv.scaleType)
        ILFactory.getLoader().loadNet(igv, url, options)
    }
    override fun getLayoutId(): Int {
        return R.layout.item_xsm_order_logistics
    }
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var icon = v.findViewById<ImageView>(R.id.xsm_cgt_item_igv)
        var name = v.findViewById<TextView>(R.id.xsm_cgt_item_name_tv)
        var price = v.findViewById<TextView>(R.id.xsm_cgt_item_price_tv)
        var qty = v.findViewById<TextView>(R.id.xsm_cgt_item_qty_tv)
        var dist_status = v.findViewById<TextView>(R.id.dist_status)
    }
}
