// Stands in for the atuan date-picker library's com.atuan.datepickerlibrary.DatePopupWindow (the members the app
// calls): a popup at the bottom of the screen listing six months from the given day. The first tapped day is the
// start, a later tapped day the end (an earlier or equal one starts over); 确定 hands both ("yyyy-M-d") with their
// positions (group = month from the first, child = day of month - 1) to the listener and closes. Days before the
// given day cannot be picked. setInitSelect re-marks an earlier pick; setInitDay(true) starts from the given day.
package com.atuan.datepickerlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DatePopupWindow extends PopupWindow {

    private static final int MONTHS = 6;

    public interface DateOnClickListener {
        void getDate(String startDate, String endDate, int startGroup, int startChild, int endGroup, int endChild);
    }

    public static class Builder {
        private final Activity activity;
        private final Date date;
        private final View parent;
        private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
        private boolean initDay;
        private DateOnClickListener listener;

        public Builder(Activity activity, Date date, View parent) {
            this.activity = activity;
            this.date = date;
            this.parent = parent;
        }

        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePopupWindow builder() {
            DatePopupWindow window = new DatePopupWindow(this);
            window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            return window;
        }
    }

    private final Builder b;
    private final Calendar first;
    private final TextView[][] cells = new TextView[MONTHS][];
    private int startGroup, startChild, endGroup, endChild;

    private DatePopupWindow(Builder builder) {
        super(builder.activity);
        b = builder;
        first = Calendar.getInstance();
        first.setTime(b.date);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        startGroup = b.startGroup;
        startChild = b.startChild;
        endGroup = b.endGroup;
        endChild = b.endChild;
        if (b.initDay && startGroup < 0) {
            startGroup = 0;
            startChild = first.get(Calendar.DAY_OF_MONTH) - 1;
        }

        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.activity);
        TextView cancel = button("取消", Color.parseColor("#909090"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = button("选择入住和离店日期", Color.parseColor("#202020"));
        TextView ok = button("确定", Color.parseColor("#FF3B4D"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startGroup >= 0 && endGroup >= 0) {
                    if (b.listener != null) {
                        b.listener.getDate(text(startGroup, startChild), text(endGroup, endChild), startGroup, startChild, endGroup, endChild);
                    }
                    dismiss();
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout months = new LinearLayout(b.activity);
        months.setOrientation(LinearLayout.VERTICAL);
        for (int g = 0; g < MONTHS; g++) {
            Calendar month = month(g);
            TextView head = button(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", Color.parseColor("#4a4a4a"));
            months.addView(head);
            GridLayout grid = new GridLayout(b.activity);
            grid.setColumnCount(7);
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int k = 0; k < blanks; k++) {
                grid.addView(new TextView(b.activity), cellParams());
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            cells[g] = new TextView[days];
            for (int c = 0; c < days; c++) {
                final int group = g, child = c;
                TextView day = button(String.valueOf(c + 1), Color.parseColor("#202020"));
                day.setTag(text(g, c));
                if (g == 0 && c < first.get(Calendar.DAY_OF_MONTH) - 1) {
                    day.setEnabled(false);
                    day.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(group, child);
                        }
                    });
                }
                cells[g][c] = day;
                grid.addView(day, cellParams());
            }
            months.addView(grid);
        }
        ScrollView scroll = new ScrollView(b.activity);
        scroll.addView(months);
        root.addView(scroll);
        mark();

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(b.activity.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private Calendar month(int group) {
        Calendar month = (Calendar) first.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, group);
        return month;
    }

    private String text(int group, int child) {
        Calendar month = month(group);
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + (child + 1);
    }

    private boolean after(int group, int child, int otherGroup, int otherChild) {
        return group > otherGroup || (group == otherGroup && child > otherChild);
    }

    private void pick(int group, int child) {
        if (startGroup >= 0 && endGroup < 0 && after(group, child, startGroup, startChild)) {
            endGroup = group;
            endChild = child;
        } else {
            startGroup = group;
            startChild = child;
            endGroup = -1;
            endChild = -1;
        }
        mark();
    }

    private void mark() {
        for (int g = 0; g < MONTHS; g++) {
            for (int c = 0; c < cells[g].length; c++) {
                boolean edge = (g == startGroup && c == startChild) || (g == endGroup && c == endChild);
                boolean between = startGroup >= 0 && endGroup >= 0 && after(g, c, startGroup, startChild) && after(endGroup, endChild, g, c);
                if (cells[g][c].isEnabled()) {
                    cells[g][c].setBackgroundColor(edge ? Color.parseColor("#FF3B4D") : between ? Color.parseColor("#FFD6DA") : Color.TRANSPARENT);
                    cells[g][c].setTextColor(edge ? Color.WHITE : Color.parseColor("#202020"));
                }
            }
        }
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(b.activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * b.activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad / 2, pad, pad / 2, pad);
        return view;
    }

    private GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = b.activity.getResources().getDisplayMetrics().widthPixels / 7;
        return params;
    }
}
