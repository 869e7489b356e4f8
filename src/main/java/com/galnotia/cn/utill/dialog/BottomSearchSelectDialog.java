/*
 * A bottom sheet that lists StringBean items under a search box and narrows them as the user
 * types. filter rebuilds shown, the positions in data that pass the current text, and the adapter
 * draws rows from shown, mapping each row back into data so clicks report full-list positions.
 * Matching is left entirely to the listener, so until setListener is called any non-empty text
 * leaves the list empty. Tapping a row does not close the sheet; cancel, back and a tap outside
 * do, and each reports onCancel.
 */
package com.galnotia.cn.utill.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.cn.utill.R;
import com.galnotia.cn.utill.bean.StringBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet like {@link BottomSelectDialog} with a search box on top. While the box is empty
 * every item is listed; otherwise only the items for which {@link Listener#isResult(String, Object)}
 * answers true. {@link Listener#onItemClick(int, Object)} gives the item's position in the full
 * list the dialog was made with, so callers may index their own list with it.
 */
public class BottomSearchSelectDialog<T extends StringBean> extends Dialog {

    public interface Listener<T> {
        boolean isResult(String text, T model);

        void onCancel();

        void onItemClick(int position, T model);
    }

    /**
     * The caller's list is kept as is, not copied; a null list becomes an empty one.
     */
    private final List<T> data;
    /** Positions in data of the items shown. */
    private final List<Integer> shown = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private final EditText searchEdt;
    private Listener<T> listener;

    public BottomSearchSelectDialog(Context context, List<T> data) {
        super(context, R.style.BottomSelectDialogTheme);
        this.data = data == null ? new ArrayList<>() : data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_search_select_dialog);
        searchEdt = findViewById(R.id.bottom_search_select_dialog_search);
        RecyclerView list = findViewById(R.id.bottom_search_select_dialog_list);
        TextView cancel = findViewById(R.id.bottom_search_select_dialog_cancel);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // With the box empty at start, this lists every item even before a listener exists.
        filter("");
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // dismiss() does not fire the cancel listener, so onCancel is called here and runs once.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Back and a tap outside cancel the dialog, which reaches onCancel through this listener.
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
        // Refilters because text typed before a listener existed matched nothing.
        filter(searchEdt.getText().toString());
    }

    private void filter(String text) {
        shown.clear();
        for (int i = 0; i < data.size(); i++) {
            // Empty text bypasses isResult; e.g. items [a, b, c] with text "b" matching only b
            // leave shown = [1].
            if (TextUtils.isEmpty(text) || (listener != null && listener.isResult(text, data.get(i)))) {
                shown.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the sheet across the bottom of the activity's screen, at most two thirds of its
     * height; a finishing activity shows nothing.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Two thirds of the screen height, e.g. 1920 px gives 1280 px, so a long list scrolls
            // inside it.
            int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<BottomSelectDialog.ItemHolder> {

        @NonNull
        @Override
        public BottomSelectDialog.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bottom_select_dialog_item, parent, false);
            return new BottomSelectDialog.ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BottomSelectDialog.ItemHolder holder, int position) {
            // position counts shown rows, so shown maps it back to data; in the example above row
            // 0 binds data[1].
            T item = data.get(shown.get(position));
            holder.text.setText(item == null ? "" : item.getItemString());
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, since the list may have been refiltered
                // after this row was bound.
                int p = holder.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) {
                    int index = shown.get(p);
                    listener.onItemClick(index, data.get(index));
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
