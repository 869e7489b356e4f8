/*
 * Shows the lines of one order in a ListView. The adapter keeps its own list: the constructor
 * copies the given lines into it, and setDetails replaces them and tells the list to redraw. The
 * start of each image address is fixed once, in the constructor, from the host held by XsmDbApi.
 * getView reuses recycled rows through the view binding kept in each row's tag. It fills in name,
 * price and quantity, then loads the image named after the goods code, or shows the error image
 * when there is no code.
 */
package com.seltanix.xsm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.seltanix.common.utill.StringParse;
import com.seltanix.xsm.R;
import com.seltanix.xsm.bean.OrderDetail;
import com.seltanix.xsm.databinding.XsmOrderDetailItemBinding;
import com.seltanix.xsm.net.XsmDbApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of an order (image, name, price per carton, quantity) for a ListView.
 */
public class XsmOrderDetailAdapter extends BaseAdapter {
    /**
     * Added after the trimmed code to form the image name, e.g. code "F123" becomes "123" and then
     * "123_middle_face.png".
     */
    private static final String URL_END = "_middle_face.png";

    private final Context context;
    private final List<OrderDetail> details = new ArrayList<>();
    /**
     * Used only when XsmDbApi holds no image host. The constructor may replace it, and nothing
     * changes it afterwards.
     */
    private String urlBegin = "http://sc.xinshangmeng.com/xsm6/resource/ec/cgtpic/";

    public XsmOrderDetailAdapter(Context context, List<OrderDetail> details) {
        this.context = context;
        // The host is read once, so a host saved later is seen only by adapters created after
        // that.
        String url = new XsmDbApi().getUrl();
        if (!TextUtils.isEmpty(url)) {
            urlBegin = "http://" + url + "/xsm6/resource/ec/cgtpic/";
        }
        // A null list leaves the adapter empty. Copying means that changes to the caller's list
        // reach the screen only through setDetails.
        if (details != null) {
            this.details.addAll(details);
        }
    }

    public void setDetails(List<OrderDetail> details) {
        this.details.clear();
        if (details != null) {
            this.details.addAll(details);
        }
        // Without this the ListView keeps the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public OrderDetail getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a line across setDetails.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XsmOrderDetailItemBinding binding;
        // The binding is stored in the tag when the row is inflated and read back when the row is
        // recycled, so the tag must hold nothing else.
        if (convertView == null) {
            binding = XsmOrderDetailItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (XsmOrderDetailItemBinding) convertView.getTag();
        }
        OrderDetail detail = getItem(position);
        binding.xsmOrderDetailItemNameTv.setText(detail.getCgtName());
        binding.xsmOrderDetailItemPriceTv.setText(StringParse.formatMoney(detail.getPrice())
                + context.getResources().getString(R.string.unit_slant_tiao));
        // Label, then the raw ordQty, then the unit; a null ordQty shows as the text "null"
        // through string concatenation.
        binding.xsmOrderDetailItemQtyTv.setText(context.getResources().getString(R.string.myxsm_order_qyt)
                + detail.getOrdQty() + context.getResources().getString(R.string.tiao));
        String code = detail.getCgtCode();
        // A null or empty code skips the network load.
        if (!TextUtils.isEmpty(code)) {
            // Image names drop a leading "F" of the code, as in the goods list.
            if (code.startsWith("F")) {
                code = code.substring(1);
            }
            ILoader.Options options = new ILoader.Options(-1, R.mipmap.load_error);
            // The scale type is copied from the ImageView so the loaded image is scaled as the
            // layout sets it.
            options.scaleType(binding.xsmOrderDetailItemIgv.getScaleType());
            ILFactory.getLoader().loadNet(binding.xsmOrderDetailItemIgv, urlBegin + code + URL_END, options);
        } else {
            // Setting the error image here also clears any image left over from a recycled row.
            binding.xsmOrderDetailItemIgv.setImageResource(R.mipmap.load_error);
        }
        return convertView;
    }
}
