package com.galnotia.cn.utill.utill;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.galnotia.cn.utill.R;

/**
 * The wait before an SMS code may be asked for again: the button is disabled and reads
 * "N秒后重新获取" until the time is up, then reads "重新获取验证码" and is enabled again.
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity activity;
    private final TextView textView;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setText(activity.getString(R.string.baselib_b_time_count_tick, (int) seconds));
    }

    @Override
    public void onFinish() {
        textView.setText(activity.getString(R.string.baselib_b_time_count_finish));
        textView.setEnabled(true);
    }
}
