/*
 * Shows a modal list of agreements with a confirm and a cancel button and reports the outcome
 * through a Listener. The constructor builds all views, so the chained setters can fill in text,
 * list data and check-box display before show. Confirming calls onSure only when the adapter
 * reports every agreement checked, and isNotAllCheck otherwise. Tapping an item opens that
 * agreement in a web page. When a countdown is enabled, show disables cancel until it finishes,
 * and onKeyDown swallows back and Escape for that time.
 */
package com.seltanix.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.R;
import com.seltanix.common.adapter.AgreementAdapter;
import com.seltanix.common.bean.IAgreement;
import com.seltanix.common.ui.WebWithoutPhotoActivity;
import com.galnotia.cn.utill.utill.CountdownUtill;

import java.util.List;

/**
 * 协议弹框
 */
public class AgreementsDialog extends Dialog {


    private TextView content, title_tv, sure_tv, cancle_tv;

    private XRecyclerView recycler;
    private Activity mActivity;
    private AgreementAdapter<IAgreement> adapter;
    private Listener listener;
    private long millisInFuture = 3000L; //倒计时总时长
    private long countDownInterval = 1000L; //倒计时间隔
    /**
     * Kept so the countdown can prefix it and restore it when finished; it is set only by
     * setCancleText.
     */
    private String cancelText;
    /**
     * Off by default. setCountDownTime and setShowCountDown turn it on, while setMillisInFuture
     * and setCountDownInterval only change the timing.
     */
    private boolean showCountDown = false;

    /**
     * ClickListener
     *
     * @param listener listener
     */
    public AgreementsDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public AgreementsDialog(Activity mActivity) {
        super(mActivity, R.style.common_dialog);
        this.mActivity = mActivity;
        init();
    }

    public AgreementsDialog setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public AgreementsDialog setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    /**
     * Example: setCountDownTime(5000, 1000) enables the countdown with a five second total and one
     * second ticks; the defaults are 3000 and 1000.
     */
    public AgreementsDialog setCountDownTime(long millisInFuture, long countDownInterval) {
        this.showCountDown = true;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        return this;
    }

    private void init() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_agreements);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        content = findViewById(R.id.content);
        title_tv = findViewById(R.id.title_tv);

        recycler = findViewById(R.id.recycler);

        sure_tv = findViewById(R.id.sure_tv);
        cancle_tv = findViewById(R.id.cancle_tv);

        // The adapter check runs on each tap, so boxes ticked after the dialog opened count;
        // neither branch dismisses the dialog.
        sure_tv.setOnClickListener(view -> {
            if (adapter.isAllCheck()) {
                if (listener != null) {
                    listener.onSure();
                }
            } else {
                if (listener != null) {
                    listener.isNotAllCheck();
                }
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });

        recycler.verticalLayoutManager(getContext());

        // The adapter is created here, before any setter can run, so setAgreement and setShowCheck
        // always have one to work on.
        adapter = new AgreementAdapter<>(getContext());
        recycler.setAdapter(adapter);

        adapter.setRecItemClick(new RecyclerItemCallback<IAgreement, AgreementAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, IAgreement model, int tag, AgreementAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Null items are ignored; otherwise the item's agreement value is opened in
                // WebWithoutPhotoActivity.
                if (model != null) {
                    WebWithoutPhotoActivity.into(getContext(), model.getAgreement());
                }
            }
        });

    }


    /**
     * set agreement content
     *
     * @param str str
     * @return AgreementsDialog
     */
    public AgreementsDialog setContent(String str) {
        content.setText(str);
        return this;
    }

    /**
     * set agreement title
     *
     * @param title title
     * @return AgreementsDialog
     */
    public AgreementsDialog setTitle(String title) {
        title_tv.setText(title);
        return this;
    }

    /**
     * set button content
     *
     * @param sure String
     * @return AgreementsDialog
     */
    public AgreementsDialog setSureText(String sure) {
        sure_tv.setText(sure);
        return this;
    }

    /**
     * set button content
     *
     * @param cancle String
     * @return AgreementsDialog
     */
    public AgreementsDialog setCancleText(String cancle) {
        // Stored as well as shown, because show builds the countdown text from it and the finish
        // callback restores it.
        cancelText = cancle;
        cancle_tv.setText(cancle);
        return this;
    }

    /**
     * current dialog show agreement
     *
     * @param list List<IAgreement></>
     * @return AgreementsDialog
     */
    public AgreementsDialog setAgreement(List<IAgreement> list) {
        adapter.setData(list);
        return this;
    }

    /**
     * set whether the agreement list shows check boxes
     *
     * @param show boolean
     * @return AgreementsDialog
     */
    public AgreementsDialog setShowCheck(boolean show) {
        adapter.setShowCheck(show);
        return this;
    }

    /**
     * set whether the cancel button shows a count down
     *
     * @param show boolean
     * @return AgreementsDialog
     */
    public AgreementsDialog setShowCountDown(boolean show) {
        this.showCountDown = show;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Posted to the main looper so the countdown starts on a later pass of the main thread,
        // after super.show has returned. showCountDown is read at that point, not when show was
        // called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (showCountDown) {
                CountdownUtill countdownUtill = new CountdownUtill(mActivity, millisInFuture, countDownInterval, cancle_tv
                        , () -> {
                    cancle_tv.setText(cancelText);
                    cancle_tv.setEnabled(true);
                });
                countdownUtill.setStartString(cancelText + "(");
                countdownUtill.setEndString(")");
                // Cancel stays disabled until the finish callback re-enables it and puts back the
                // plain cancel text.
                cancle_tv.setEnabled(false);
                countdownUtill.start();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) { //返回键、ESC：倒计时期间（取消按钮不可用）拦截
            // Returns true, consuming the key, while cancel is disabled; once cancel is enabled it
            // returns false without passing the key to the superclass.
            return !cancle_tv.isEnabled();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks from the two buttons; isNotAllCheck reports a confirm tap made while some
     * agreement is unchecked.
     */
    public interface Listener {
        void onSure();

        void onCancle();

        void isNotAllCheck();
    }
}
