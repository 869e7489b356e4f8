package com.galnotia.cn.utill.utill;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button: while it runs the view is disabled and reads
 * startString + seconds left + "s" + endString (e.g. "请30s后再试"); at the end the finish
 * callback restores it.
 */
public class CountdownUtill {

    /** Called once the count is over. */
    public interface OnFinishListener {
        void onFinish();
    }

    private final Context context;
    private final TextView textView;
    private final OnFinishListener finishListener;
    private final CountDownTimer timer;
    private String startString = "";
    private String endString = "";

    public CountdownUtill(Context context, long millisInFuture, long countDownInterval, TextView textView,
                          OnFinishListener finishListener) {
        this.context = context;
        this.textView = textView;
        this.finishListener = finishListener;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // rounded up, so a 3000 ms count shows 3, 2, 1
                long seconds = (millisUntilFinished + 999) / 1000;
                CountdownUtill.this.textView.setText(startString + seconds + "s" + endString);
            }

            @Override
            public void onFinish() {
                if (CountdownUtill.this.finishListener != null) {
                    CountdownUtill.this.finishListener.onFinish();
                }
            }
        };
    }

    public String getStartString() {
        return startString;
    }

    public void setStartString(String startString) {
        this.startString = startString == null ? "" : startString;
    }

    public String getEndString() {
        return endString;
    }

    public void setEndString(String endString) {
        this.endString = endString == null ? "" : endString;
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
