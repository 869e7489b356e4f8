/*
 * A bottom sheet listing StringBean items, built from a list, an array or a single item. Every
 * constructor ends in the list one, which inflates the layout through view binding and gives the
 * RecyclerView an adapter that reads data directly, so a row's position is also the item's index.
 * The listener is read at click or cancel time, so setListener may come after construction; taps
 * before it is set are ignored.
 */
package com.galnotia.cn.utill.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.cn.utill.R;
import com.galnotia.cn.utill.bean.StringBean;
import com.seltanix.common.databinding.DialogBottomSelectBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A sheet at the bottom of the screen listing each item's {@link StringBean#getItemString()},
 * with a cancel line under it. Tapping an item answers {@link Listener#onItemClick(int, Object)}
 * (the caller closes the sheet); cancel, back and a tap outside close it and answer
 * {@link Listener#onCancel()}.
 */
public class BottomSelectDialog<T extends StringBean> extends Dialog {

    public interface Listener<T> {
        void onItemClick(int position, T model);

        /**
         * Empty by default, so a caller only has to handle item clicks.
         */
        default void onCancel() {
        }
    }

    private final List<T> data;
    private Listener<T> listener;

    public BottomSelectDialog(Context context, List<T> data) {
        super(context, R.style.BottomSelectDialogTheme);
        // The list is kept as given, not copied; null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBottomSelectBinding binding = DialogBottomSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(new ItemAdapter());
        // Cancel line: dismiss() does not fire the cancel listener, so onCancel is called here
        // directly.
        binding.cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public BottomSelectDialog(Context context, T[] data) {
        // The array's items are copied into a new list; a null array gives an empty sheet.
        this(context, data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    public BottomSelectDialog(Context context, T item) {
        // A null item makes a one-row list whose row shows empty text.
        this(context, new ArrayList<>(Collections.singletonList(item)));
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * Shows the sheet across the bottom of the activity's screen; a finishing activity shows
     * nothing.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as its rows, unlike the search sheet's fixed two thirds.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bottom_select_dialog_item, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            T item = data.get(position);
            holder.text.setText(item == null ? "" : item.getItemString());
            holder.itemView.setOnClickListener(v -> {
                // Read at click time, since the position bound earlier may be stale once rows
                // change.
                int p = holder.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) {
                    listener.onItemClick(p, data.get(p));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Package-private and static so BottomSearchSelectDialog's adapter reuses it with the same row
     * layout.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.bottom_select_dialog_item_text);
        }
    }
}
