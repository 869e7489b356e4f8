/*
 * Builds two lists for an online goods screen: a flow-laid list of fixed classify labels that the
 * user toggles on and off, and a vertical goods list backed by OnlineGoodsAdapter. initData sets
 * up the classify list first, then the goods list. Selection state lives only in recItemClick's
 * map, keyed by label text, so getSelect reports the labels currently switched on.
 */
package cn.com.seltanix.merchant.ui.online

import android.os.Bundle
import cn.com.seltanix.merchant.adapter.OnlineGoodsAdapter
import cn.com.seltanix.merchant.bean.OnlineGoods
import cn.com.seltanix.merchant.databinding.FragmentOnlineGoodsBinding
import cn.com.seltanix.merchant.databinding.ItemOnlineGoodsBinding
import cn.com.seltanix.merchant.present.online.PresentOnlineGoods
import cn.droidlover.xdroidmvp.base.SimpleViewBindingAdapter
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.galnotia.cn.utill.adapter.StringItemAdapter
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.widget.FlowLayoutManager

class OnlineGoodsFragment : BaseFragment<PresentOnlineGoods, FragmentOnlineGoodsBinding>()
{
    lateinit var adapter: StringItemAdapter<StringBean>
    /**
     * Kept as a field so one callback, and its selection map, serves every label. Selecting and
     * deselecting go through the view holder that was clicked.
     */
    val recItemClick: RecyclerItemCallback<StringBean, StringItemAdapter<StringBean>.ViewHolder> =
        object : RecyclerItemCallback<StringBean, StringItemAdapter<StringBean>.ViewHolder>() {
            // Selected classifies keyed by their text; clicking again deselects
            var map = HashMap<String, StringItemAdapter<StringBean>.ViewHolder>()
            override fun onItemClick(
                position: Int,
                model: StringBean,
                tag: Int,
                holder: StringItemAdapter<StringBean>.ViewHolder
            ) {
                super.onItemClick(position, model, tag, holder)
                // A second click on a label already in the map unselects the stored holder and
                // drops the entry. Labels with equal text would share one entry.
                if (map.containsKey(model.itemString)) {
                    map[model.itemString]?.unselect();
                    map.remove(model.itemString);
                } else {
                    holder.select()
                    map.put(model.itemString, holder);
                }
            }

            // Returns a new list of the selected labels in HashMap key order, which is neither
            // click order nor display order.
            fun getSelect() = ArrayList(map.keys)
        }

    lateinit var goodsAdapter: OnlineGoodsAdapter
    /**
     * The classify list is set up before the goods list.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initGoodsClassifyRecycler();
        initGoodsRecycler();
    }

    private fun initGoodsRecycler() {
        viewBinding.goodsRecycler.recyclerView.verticalLayoutManager(context)
        goodsAdapter = OnlineGoodsAdapter(context);
        viewBinding.goodsRecycler.recyclerView.adapter = goodsAdapter
        // The row callback adds nothing beyond the base implementation's behaviour.
        goodsAdapter.setRecItemClick(object :
            RecyclerItemCallback<OnlineGoods, SimpleViewBindingAdapter.ViewHolder<ItemOnlineGoodsBinding>>() {
            override fun onItemClick(
                position: Int,
                model: OnlineGoods?,
                tag: Int,
                holder: SimpleViewBindingAdapter.ViewHolder<ItemOnlineGoodsBinding>?
            ) {
                super.onItemClick(position, model, tag, holder)
            }
        })
    }

    private fun initGoodsClassifyRecycler() {
        viewBinding.goodsClassifyRecycler.setLayoutManager(FlowLayoutManager(context, true));
        // The adapter gets recItemClick before its data, so every label shown uses the toggle
        // logic above.
        adapter = StringItemAdapter<StringBean>(context);
        adapter.setRecItemClick(recItemClick)
        val list = ArrayList<StringBean>();
        // Six fixed labels in display order; none of them come from the presenter.
        list.add(StringBean { "全部" });
        list.add(StringBean { "酒水" });
        list.add(StringBean { "日杂" });
        list.add(StringBean { "零食" });
        list.add(StringBean { "厨具" });
        list.add(StringBean { "其他" });
        adapter.setData(list);
        viewBinding.goodsClassifyRecycler.adapter = adapter;
    }

    override fun newP(): PresentOnlineGoods {
        return PresentOnlineGoods(this);
    }

    override fun showLoadingError(errorType: NetError) {

    }
}
