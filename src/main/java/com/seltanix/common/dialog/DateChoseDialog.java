/*
 * Lets the user pick a year, a year and month, or a full date on up to three CycleWheelView
 * wheels, and keeps the choice in the year, month and day fields. A caller runs one of the init
 * methods before show, because show does nothing until init has parsed a default date of the form
 * year-month-day. Init fills the wheel labels, picks the initial positions and attaches selection
 * listeners that write back to the fields. In full-date mode, changing the year or month rebuilds
 * the day labels through inintDay. The sure and cancel buttons dismiss the dialog and notify the
 * listener, and getDate and getYear read the stored fields.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.common.R;
import com.seltanix.common.widget.CycleWheelView;
import com.galnotia.cn.utill.utill.time.DateStyle;
import com.galnotia.cn.utill.utill.time.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateChoseDialog extends Dialog {

    /**
     * These are the values used for any part the default date string leaves out. For example,
     * "2019-5" sets year and month but keeps day at 1, unless an earlier init changed it.
     */
    private int year = 2017;
    private int month = 1;
    private int day = 1;

    TextView title;
    ImageView cancel;
    CycleWheelView wheel;
    CycleWheelView wheel2;
    CycleWheelView wheelView;
    TextView sure;
    /**
     * Holds the year labels, or the month labels in full-date mode. list2 holds the month labels
     * in year-month mode and the day labels in full-date mode.
     */
    private List<String> list;
    private List<String> list2;
    /**
     * Set by init; show refuses to open the dialog while this is false.
     */
    private boolean inint;//是否进行初始化
    /**
     * The parts of the default date after splitting on "-".
     */
    private String[] time;
    private DateChoseDialog.OnClickListener listener;//成功失败监听


    public DateChoseDialog(Context context) {
        this(context, R.style.dateChoseDialog);
    }

    public DateChoseDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_chose, null, false);
        this.setContentView(view);
        title = (TextView) view.findViewById(R.id.title);
        cancel = (ImageView) view.findViewById(R.id.cancel_gv);
        wheelView = (CycleWheelView) view.findViewById(R.id.wheel);
        wheel = (CycleWheelView) view.findViewById(R.id.wheel1);
        wheel2 = (CycleWheelView) view.findViewById(R.id.wheel2);
        sure = (TextView) view.findViewById(R.id.sure);
        // The dialog is dismissed before the listener is notified. The fields keep their values
        // after dismissal, so getDate still returns the chosen date inside sure.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.sure();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        // Only the gravity changes; the other window attributes are read back and written
        // unchanged.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;// 设置Dialog相对于父容器的位置
        win.setAttributes(lp);
        // All three wheels get the same colours for unselected and selected labels.
        wheelView.setLabelColor(wheel.getResources().getColor(R.color.color_999999));
        wheelView.setLabelSelectColor(wheel.getResources().getColor(R.color.color_666666));
        wheel.setLabelColor(wheel.getResources().getColor(R.color.color_999999));
        wheel.setLabelSelectColor(wheel.getResources().getColor(R.color.color_666666));
        wheel2.setLabelColor(wheel2.getResources().getColor(R.color.color_999999));
        wheel2.setLabelSelectColor(wheel2.getResources().getColor(R.color.color_666666));
    }

    @Override
    public void show() {
        if (inint) {
            super.show();
        }
    }

    /**
     * Works like init(String, int), except that the year labels run from 2017 up to a bound year,
     * temp, taken from DateUtil.getDateFromNow(6, 0); maxDate is not read. count selects the
     * wheels: 3 for year only, 2 for year and month, 1 for year, month and day. Any other value is
     * rebuilt as count 1 through the two-argument init. Parsing uses Integer.valueOf, so a
     * non-numeric part throws NumberFormatException.
     */
    public DateChoseDialog init(Date maxDate, String defaultDate, int count) {
        time = defaultDate.split("-");
        // The formatted date is split on "-" and its first part becomes the bound. If the split
        // gives only one part, temp stays 2017.
        String dateStr = DateUtil.DateToString(DateUtil.getDateFromNow(6, 0), DateStyle.YYYY_MM_DD);
        String[] dates = dateStr.split("-");
        int temp = 2017;
        if (dates.length > 1) {
            temp = Integer.valueOf(dates[0]);
        }
        // inint becomes true whenever the split gives at least one part. With exactly one part
        // only the year is read; with two, the year and month; with three or more, all three.
        if (time.length < 1) {
            inint = false;
        } else {
            inint = true;
            if (time.length != 1) {
                if (time.length != 2) {
                    day = Integer.valueOf(time[2]);
                }
                month = Integer.valueOf(time[1]);
            }
            year = Integer.valueOf(time[0]);
            list = new ArrayList<>();
            list2 = new ArrayList<>();

            switch (count) {//创建3,2,1年轮
                case 3://年
                    // Year-only mode shows just wheelView and hides the other two wheels.
                    title.setText(year + "年");
                    wheelView.setVisibility(View.VISIBLE);
                    wheel.setVisibility(View.GONE);
                    wheel2.setVisibility(View.GONE);
                    // Labels run from 2017 to temp inclusive. For temp 2020 that is "2017" to
                    // "2020", four labels, which is more than three and turns cycling on. If temp
                    // is below 2017, no labels or listener are set.
                    if (temp >= 2017) {
                        for (int i = 2017; i < temp + 1; i++) {
                            list.add(i + "");
                        }
                        wheelView.setLabels(list);
                        if (list.size() > 3) {
                            wheelView.setCycleEnable(true);
                        } else {
                            wheelView.setCycleEnable(false);
                        }
                        wheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                            }
                        });
                    }
                    // The selected index is the year's offset from 2017, capped at the last label.
                    // Year 2019 with temp 2020 selects index 2, while year 2022 with temp 2020
                    // selects index 3, "2020".
                    if (temp >= year) {
                        wheelView.setSelection(year - 2017);
                    } else {
                        wheelView.setSelection(temp - 2017);
                    }
                    break;
                case 2://年月
                    // Year-month mode hides wheelView and uses wheel for years and wheel2 for
                    // months, leaving their visibility as the layout set it. Both are filled only
                    // when temp is at least 2017.
                    title.setText(year + "年" + (month) + "月");
                    wheelView.setVisibility(View.GONE);
                    if (temp >= 2017) {
                        for (int i = 2017; i < temp + 1; i++) {
                            list.add(i + "");
                        }
                        wheel.setLabels(list);
                        if (list.size() > 3) {
                            wheel.setCycleEnable(true);
                        } else {
                            wheel.setCycleEnable(false);
                        }
                        wheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                            }
                        });
                        if (temp >= year) {
                            wheel.setSelection(year - 2017);
                        } else {
                            wheel.setSelection(temp - 2017);
                        }
                        // Months are the labels "1" to "12", so month 5 sits at index 4. This mode
                        // leaves day untouched.
                        for (int i = 1; i < 13; i++) {
                            list2.add(i + "");
                        }
                        wheel2.setLabels(list2);
                        wheel2.setCycleEnable(true);
                        wheel2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                month = Integer.valueOf(label);
                            }
                        });
                        wheel2.setSelection(month - 1);
                    }
                    break;
                case 1://年月日
                    // In full-date mode, wheelView carries years, wheel carries months and wheel2
                    // carries days.
                    title.setText(year + "年" + (month) + "月" + day + "日");
                    wheelView.setVisibility(View.VISIBLE);
                    // This local list shadows the field and takes only the year labels; the month
                    // labels below go into the field this.list.
                    List<String> list = new ArrayList<>();
                    if (temp >= 2017) {
                        for (int i = 2017; i < temp + 1; i++) {
                            list.add(i + "");
                        }
                        wheelView.setLabels(list);
                        if (list.size() > 3) {
                            wheelView.setCycleEnable(true);
                        } else {
                            wheelView.setCycleEnable(false);
                        }
                        if (temp >= year) {
                            wheelView.setSelection(year - 2017);
                        } else {
                            wheelView.setSelection(temp - 2017);
                        }
                        // A year change rebuilds the day labels, because February's length depends
                        // on leap years. The same day number is reselected afterwards, capped to
                        // the month's length.
                        wheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                                inintDay();
                                // For example, 29 February 2020 with 2019 chosen yields 28 day
                                // labels, so day becomes 28 and index 27 is selected.
                                day = Math.min(day, list2.size());
                                wheel2.setLabels(list2);
                                wheel2.setSelection(day - 1);
                            }
                        });
                    }
                    // The month labels are filled even when temp is below 2017 and the year wheel
                    // was left empty.
                    for (int i = 0; i < 12; i++) {
                        this.list.add((i + 1) + "");
                    }
                    wheel.setLabels(this.list);
                    wheel.setCycleEnable(true);
                    wheel.setSelection(month - 1);
                    wheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            // Changing the month rebuilds the day labels and caps the day. For
                            // example, 31 March moved to April gives 30 labels, so day becomes 30
                            // and index 29 is selected.
                            month = Integer.valueOf(label);
                            inintDay();
                            day = Math.min(day, list2.size());
                            wheel2.setLabels(list2);
                            wheel2.setSelection(day - 1);
                        }
                    });
                    // Builds the initial day labels from the parsed year and month before wheel2
                    // receives them.
                    inintDay();
                    wheel2.setLabels(list2);
                    wheel2.setCycleEnable(true);
                    wheel2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            day = Integer.valueOf(label);
                        }
                    });
                    wheel2.setSelection(day - 1);
                    break;
                default:
                    // Any other count falls back to full-date mode through the two-argument init.
                    // That call parses defaultDate again and builds the year labels up to the
                    // default year instead of temp.
                    init(defaultDate, 1);
                    break;
            }
        }
        return this;

    }

    /**
     * Builds the wheels from defaultDate alone. The year labels run from 2017 up to the default
     * year itself, so the default is the last label. count works as in the three-argument init,
     * and any other value falls back to 1.
     */
    public DateChoseDialog init(String defaultDate, int count) {
        time = defaultDate.split("-");
        if (time.length < 1) {
            inint = false;
        } else {
            inint = true;
            if (time.length != 1) {
                if (time.length != 2) {
                    day = Integer.valueOf(time[2]);
                }
                month = Integer.valueOf(time[1]);
            }
            year = Integer.valueOf(time[0]);
            list = new ArrayList<>();
            list2 = new ArrayList<>();

            switch (count) {//创建3,2,1年轮
                case 3://年
                    title.setText(year + "年");
                    wheelView.setVisibility(View.VISIBLE);
                    wheel.setVisibility(View.GONE);
                    wheel2.setVisibility(View.GONE);
                    // For year 2019 the labels are "2017" to "2019", three of them, so cycling
                    // stays off and index 2 selects 2019.
                    if (year >= 2017) {
                        for (int i = 2017; i < year + 1; i++) {
                            list.add(i + "");
                        }
                        wheelView.setLabels(list);
                        if (list.size() > 3) {
                            wheelView.setCycleEnable(true);
                        } else {
                            wheelView.setCycleEnable(false);
                        }
                        wheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                            }
                        });
                    }
                    wheelView.setSelection(year - 2017);
                    break;
                case 2://年月
                    title.setText(year + "年" + (month) + "月");
                    wheelView.setVisibility(View.GONE);
                    if (year >= 2017) {
                        for (int i = 2017; i < year + 1; i++) {
                            list.add(i + "");
                        }
                        wheel.setLabels(list);
                        if (list.size() > 3) {
                            wheel.setCycleEnable(true);
                        } else {
                            wheel.setCycleEnable(false);
                        }
                        wheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                            }
                        });
                        wheel.setSelection(year - 2017);
                        for (int i = 1; i < 13; i++) {
                            list2.add(i + "");
                        }
                        wheel2.setLabels(list2);
                        wheel2.setCycleEnable(true);
                        wheel2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                month = Integer.valueOf(label);
                            }
                        });
                        wheel2.setSelection(month - 1);
                    }
                    break;
                case 1://年月日
                    title.setText(year + "年" + (month) + "月" + day + "日");
                    wheelView.setVisibility(View.VISIBLE);
                    // A local year list, kept separate from the month labels stored in the field
                    // list.
                    List<String> list = new ArrayList<>();
                    if (year >= 2017) {
                        for (int i = 2017; i < year + 1; i++) {
                            list.add(i + "");
                        }
                        wheelView.setLabels(list);
                        if (list.size() > 3) {
                            wheelView.setCycleEnable(true);
                        } else {
                            wheelView.setCycleEnable(false);
                        }
                        wheelView.setSelection(year - 2017);
                        wheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                year = Integer.valueOf(label);
                                inintDay();
                                // This is the same day cap as after a month change. For example,
                                // 29 February 2020 with 2019 chosen yields 28 labels, so day
                                // becomes 28 and index 27 is selected.
                                day = Math.min(day, list2.size());
                                wheel2.setLabels(list2);
                                wheel2.setSelection(day - 1);
                            }
                        });
                    }
                    for (int i = 0; i < 12; i++) {
                        this.list.add((i + 1) + "");
                    }
                    wheel.setLabels(this.list);
                    wheel.setCycleEnable(true);
                    wheel.setSelection(month - 1);
                    wheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            month = Integer.valueOf(label);
                            inintDay();
                            day = Math.min(day, list2.size());
                            wheel2.setLabels(list2);
                            wheel2.setSelection(day - 1);
                        }
                    });
                    inintDay();
                    wheel2.setLabels(list2);
                    wheel2.setCycleEnable(true);
                    wheel2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String label) {
                            day = Integer.valueOf(label);
                        }
                    });
                    wheel2.setSelection(day - 1);
                    break;
                default:
                    // This call passes 1, so it reaches case 1 and recurses only one level deep.
                    init(defaultDate, 1);
                    break;
            }
        }
        return this;

    }

    /**
     * Rebuilds list2 with the day numbers of the stored month as strings from "1" upward: 31 for
     * months 1, 3, 5, 7, 8, 10 and 12, and 30 for months 4, 6, 9 and 11. It reads the year and
     * month fields, so callers set those first. A month outside 1 to 12 leaves list2 empty.
     */
    public void inintDay() {
        list2 = new ArrayList<>();
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int i = 1; i < 32; i++) {
                    list2.add(i + "");
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int i = 1; i < 31; i++) {
                    list2.add(i + "");
                }
                break;
            case 2:
                // Gregorian leap-year rule: 2020 and 2000 get 29 days, while 1900 and 2019 get 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    for (int i = 1; i < 30; i++) {
                        list2.add(i + "");
                    }
                } else {
                    for (int i = 1; i < 29; i++) {
                        list2.add(i + "");
                    }
                }
                break;
        }
    }

    /**
     * Calendar months count from 0, hence month - 1, so May 3, 2019 becomes "2019-05-03".
     * Calendar.getInstance is lenient by default, so an out-of-range day rolls into the next
     * month; day 31 with month 4 formats as May 1.
     */
    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }


    /**
     * Callback for the two buttons. Both methods run after the dialog has been dismissed.
     */
    public interface OnClickListener {
        public void sure();

        public void cancel();
    }

    public void setListener(DateChoseDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns only the stored year as a decimal string, for example "2019".
     */
    public String getYear() {
        return year + "";
    }


}
