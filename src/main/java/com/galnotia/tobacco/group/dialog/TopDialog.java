/*
 * Lets the user pick a pin level from four check boxes and reports it through a listener. The
 * boxes behave like a radio group: checking one clears the other three and stores its level in
 * sort. no_top stores 0, and top_1 to top_3 store 1 to 3. The confirm text passes the current sort
 * to onSure, and the cancel text calls onCancle.
 */
package com.galnotia.tobacco.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnotia.tobacco.group.R;

public class TopDialog extends Dialog {
    private TextView title, sure_tv, cancle_tv;
    private CheckBox no_top, top_1, top_2, top_3;
    /**
     * Starts at 0, so confirming with nothing checked reports 0. Unchecking the checked box does
     * not reset it, so the last chosen level is kept.
     */
    private int sort;
    private Listener listener;

    public TopDialog(Context context) {
        super(context, R.style.common_dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_group_top);
        title = findViewById(R.id.title_tv);
        no_top = findViewById(R.id.no_top);
        top_1 = findViewById(R.id.top_1);
        top_2 = findViewById(R.id.top_2);
        top_3 = findViewById(R.id.top_3);
        sure_tv = findViewById(R.id.sure_tv);
        cancle_tv = findViewById(R.id.cancle_tv);
        sure_tv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSure(sort);
            }
        });
        cancle_tv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
        no_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                top_1.setChecked(false);
                top_2.setChecked(false);
                top_3.setChecked(false);
                sort = 0;
            }
        });
        top_1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                no_top.setChecked(false);
                top_2.setChecked(false);
                top_3.setChecked(false);
                sort = 1;
            }
        });
        top_2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing the other boxes runs their listeners with isChecked false, and those change
            // nothing. For example, checking top_2 leaves only top_2 checked and sort at 2.
            if (isChecked) {
                no_top.setChecked(false);
                top_1.setChecked(false);
                top_3.setChecked(false);
                sort = 2;
            }
        });
        top_3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                no_top.setChecked(false);
                top_1.setChecked(false);
                top_2.setChecked(false);
                sort = 3;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSure(String s) {
        // Changes only the confirm label. The listener and the sort value are not affected.
        sure_tv.setText(s);
    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        // Hides the cancel text whatever the argument is, so only the confirm text stays
        // available.
        cancle_tv.setVisibility(View.GONE);
    }

    public interface Listener {
        void onCancle();

        void onSure(int sort);
    }
}
