/*
 * Shows a six-slot payment password pad and returns the digits to the caller. initData(Bundle)
 * reads the launch extras first, then builds the views, labels the ten keys from
 * NRandom.getSequence and wires the listeners. Key presses and the delete button go through
 * enterPass or delPass into passChange. That method redraws the masked slots and, once six digits
 * are held, returns them with result code 1 and finishes.
 */
package com.seltanix.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.common.R;
import com.seltanix.common.databinding.ActivityPayPassBinding;
import com.seltanix.common.present.PresentPayPass;
import com.seltanix.common.utill.NRandom;
import com.galnotia.cn.utill.base.BaseActivity;

import java.util.ArrayList;

/**
 * 启动方法
 * <pre>
 *     PayPassActivity.inint(this,"请输入支付密码",false,100);
 * </pre>
 * 回调获取  1：输入完成
 *
 * <pre>
 *     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 *         super.onActivityResult(requestCode, resultCode, data);
 *         switch (requestCode) {
 *             case 100:
 *                 if (resultCode == 1) {
 *                     Bundle bundle = data.getExtras();
 *                     String pass = bundle.getString("pass");
 *                 }
 *                 break;
 *         }
 *     }
 * </pre>
 */
public class PayPassActivity extends BaseActivity<PresentPayPass, ActivityPayPassBinding> {
    private Bundle extras;
    private TextView title;
    private ImageView cancel;
    private TextView passNum[] = new TextView[6];
    private TextView num[] = new TextView[10];
    private TextView left, right;

    private ArrayList<Integer> pass = new ArrayList<>();
    /**
     * Whether the keypad labels are shuffled. It stays false when no extras arrive, but defaults
     * to true when extras exist without a "random" entry.
     */
    private boolean random;

    /**
     * 输入支付密码
     *
     * @param activity    请求的界面
     * @param title       输入框标题
     * @param randomIndex true：打乱键盘数字
     * @param requestCode Activity的请求编号
     */
    public static void inint(Activity activity, String title, boolean randomIndex, int requestCode) {
        Intent intent = new Intent(activity, PayPassActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("random", randomIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    public void initData() {
        extras = getIntent().getExtras();
    }

    public void initUi() {
        inintView();
    }

    private void inintView() {
        title = (TextView) findViewById(R.id.title);

        cancel = (ImageView) findViewById(R.id.cancel);
        passNum[0] = (TextView) findViewById(R.id.pass_1);
        passNum[1] = (TextView) findViewById(R.id.pass_2);
        passNum[2] = (TextView) findViewById(R.id.pass_3);
        passNum[3] = (TextView) findViewById(R.id.pass_4);
        passNum[4] = (TextView) findViewById(R.id.pass_5);
        passNum[5] = (TextView) findViewById(R.id.pass_6);

        num[0] = (TextView) findViewById(R.id.num_0);
        num[1] = (TextView) findViewById(R.id.num_1);
        num[2] = (TextView) findViewById(R.id.num_2);
        num[3] = (TextView) findViewById(R.id.num_3);
        num[4] = (TextView) findViewById(R.id.num_4);
        num[5] = (TextView) findViewById(R.id.num_5);
        num[6] = (TextView) findViewById(R.id.num_6);
        num[7] = (TextView) findViewById(R.id.num_7);
        num[8] = (TextView) findViewById(R.id.num_8);
        num[9] = (TextView) findViewById(R.id.num_9);

        left = (TextView) findViewById(R.id.left);
        right = (TextView) findViewById(R.id.right);

        if (extras != null) {
            random = extras.getBoolean("random", true);
            title.setText(extras.getString("title", "请输入支付密码"));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller gets the default cancelled result and
                // no "pass" extra.
                finish();
            }
        });

        // Labels are computed only once, here, so a later setRandom call does not change keys that
        // are already shown. nm[i] becomes the text of key i.
        int[] nm = NRandom.getSequence(num.length, random);
        for (int i = 0; i < num.length; i++) {
            if (num[i] == null) {
                continue;
            }
            num[i].setText("" + nm[i]);
            // numListener is a field initializer, so it is already set when this runs during
            // initData(Bundle).
            num[i].setOnClickListener(numListener);
        }

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPass();
            }
        });
    }

    /**
     * 点击数字按钮回调
     */
    private View.OnClickListener numListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            String request = tv.getText().toString();
            // The digit entered is the key's label, not its position, so shuffled layouts still
            // enter the digit shown. If num_3 shows 7, pressing it adds 7.
            enterPass(Integer.valueOf(request));
        }
    };

    /**
     * 添加一个密码
     *
     * @param pwd 输入的数字
     */
    private void enterPass(int pwd) {
        // Input past six digits is ignored. passChange finishes at six, so this guards against
        // taps that arrive before the activity closes.
        if (pass.size() == 6) return;
        pass.add(pwd);
        passChange();
    }

    /**
     * 删除一个密码
     */
    private void delPass() {
        // Deleting from an empty list does nothing, but the slots are still redrawn.
        if (pass.size() > 0) {
            pass.remove(pass.size() - 1);
        }
        passChange();
    }

    /**
     * 密码变动回调
     */
    private void passChange() {
        // Below six digits the left button is blanked and its click listener is removed.
        if (pass.size() < 6) {
            left.setText("");
            left.setOnClickListener(null);
        } else {
            // Joins the digits in entry order, so [1,0,2,9,3,8] gives "102938", and returns the
            // string under "pass" with result code 1.
            StringBuilder sb = new StringBuilder();
            for (Integer i : pass) {
                sb.append(i);
            }
            Intent data = new Intent();
            data.putExtra("pass", sb.toString());
            setResult(1, data);
            finish();
        }
        // Runs even after finish. Slot i-1 is marked "*" when at least i digits exist: with two
        // digits, slots 0 and 1 show "*" and slots 2 to 5 are cleared.
        for (int i = 6; i > 0; i--) {
            if (pass.size() >= i) {
                passNum[i - 1].setText("*");
            } else {
                passNum[i - 1].setText("");
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras must be read before initUi, since inintView uses them for the title and the
        // random flag.
        initData();
        initUi();
    }

    @Override
    public PresentPayPass newP() {
        return new PresentPayPass(this);
    }

    public void setRandom(boolean random) {
        this.random = random;
    }
}
