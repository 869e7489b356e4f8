/*
 * Shows the history orders in a ListView. It keeps its own copy of the orders: the constructor
 * fills it, and setOrders replaces it and redraws the list. getView reuses each recycled row's
 * binding from the view tag and fills one row per order. It leaves the formatting of date, money
 * and payment state to StringParse.
 */
package com.seltanix.xsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltanix.common.utill.StringParse;
import com.seltanix.xsm.R;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.databinding.XsmOrdersItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * History orders (number, date, quantity, integral, amount, payment state) for a ListView.
 */
public class XsmOrdersAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter; a null argument leaves it empty rather than null.
     */
    private final List<Order> orders = new ArrayList<>();

    public XsmOrdersAdapter(Context context, List<Order> orders) {
        this.context = context;
        if (orders != null) {
            this.orders.addAll(orders);
        }
    }

    public void setOrders(List<Order> orders) {
        this.orders.clear();
        if (orders != null) {
            this.orders.addAll(orders);
        }
        // Needed so the ListView asks again for getCount and getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Order getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setOrders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XsmOrdersItemBinding binding;
        // The binding is kept in the tag, so the tag of a recycled row must always hold this
        // binding type.
        if (convertView == null) {
            binding = XsmOrdersItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (XsmOrdersItemBinding) convertView.getTag();
        }
        Order order = getItem(position);
        binding.xsmOrdersItemOrderNumberTv.setText(order.getCoNum());
        binding.xsmOrdersItemOrderTimeTv.setText(context.getResources().getString(R.string.myxsm_orders_time)
                + StringParse.getDate(context, order.getOrderDate(), "."));
        binding.xsmOrdersItemOrderQtyTv.setText(context.getResources().getString(R.string.myxsm_order_qyt)
                + order.getOrdQtySum() + context.getResources().getString(R.string.tiao));
        // No order field carries an integral.
        binding.xsmOrdersItemOrderIntegralTv.setText(context.getResources().getString(R.string.unit_integral) + "0");
        // The yuan sign and a space go before the amount formatted by StringParse.formatMoney.
        binding.xsmOrdersItemOrderAmountTv.setText("￥ " + StringParse.formatMoney(order.getOrdAmtSum()));
        binding.xsmOrdersItemOrderPaystateTv.setText(context.getResources().getString(R.string.myxsm_order_payment_state)
                + StringParse.getOrderPayStatus(context, order.getPmtStatus()));
        return convertView;
    }
}
