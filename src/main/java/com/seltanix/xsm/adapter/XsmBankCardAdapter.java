/*
 * Feeds a list widget with bank card rows, each showing the bank name, card type and card number
 * of one card from the list given at construction. Rows are recycled through a ViewHolder stored
 * in the view tag, so findViewById runs only when a new row is inflated.
 */
package com.seltanix.xsm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.xsm.R;
import com.seltanix.xsm.bean.BankCard;

import java.util.List;

public class XsmBankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankCard> list;

    public XsmBankCardAdapter(Context context, List<BankCard> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView index the list directly, so they
        // must only be called with positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a tag is treated like no view and replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            // Inflates with attachToRoot false so the list itself adds the row to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.bankcards_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        BankCard bankCard = list.get(position);

        viewHolder.bankcardsItemNameTv.setText(bankCard.getBank_name());
        viewHolder.bankcardsItemTypeTv.setText(bankCard.getCard_type());
        viewHolder.bankcardsItemNumberTv.setText(bankCard.getCard_number());

        return convertView;
    }

    static class ViewHolder {
        TextView bankcardsItemNameTv;
        TextView bankcardsItemTypeTv;
        TextView bankcardsItemNumberTv;
        ImageView bankCardItemSelectedIgv;

        ViewHolder(View view) {
            bankcardsItemNameTv = view.findViewById(R.id.bankcards_item_name_tv);
            bankcardsItemTypeTv = view.findViewById(R.id.bankcards_item_type_tv);
            bankcardsItemNumberTv = view.findViewById(R.id.bankcards_item_number_tv);
            bankCardItemSelectedIgv = view.findViewById(R.id.bank_card_item_selected_igv);
        }
    }
}
