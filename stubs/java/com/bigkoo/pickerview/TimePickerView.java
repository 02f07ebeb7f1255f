// Replaces com.bigkoo.pickerview.TimePickerView of Android-PickerView 3.x (not served): a date and time picker with one wheel per field.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows wheels for the chosen fields of a date (year, month, day, hour, minute, second) within
 * a range, and hands the picked date to the {@link OnTimeSelectListener} on submit. Fields
 * without a wheel keep the value of the date set with {@link #setDate(Calendar)}. Months and
 * days follow the calendar: the days of a month, and at the ends of the range only the allowed
 * values.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerWindow mWindow;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final String[] mLabels;
    private final boolean mCenterLabel;
    /** The range ends and the current value, as {year, month 1-12, day, hour, minute, second}. */
    private final int[] mStart;
    private final int[] mEnd;
    private final int[] mValue;
    private final int[] mMin = new int[6];
    private final NumberPicker[] mWheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        mWindow = builder.window;
        mListener = builder.listener;
        mType = builder.type;
        mLabels = builder.labels;
        mCenterLabel = builder.centerLabel;
        Calendar start = builder.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = builder.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        mStart = fields(start);
        mEnd = fields(end);
        mValue = fields(builder.date != null ? builder.date : Calendar.getInstance());

        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (!mType[i]) {
                continue;
            }
            final int field = i;
            NumberPicker wheel = mWindow.newWheel();
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                mValue[field] = mMin[field] + newVal;
                updateWheels();
            });
            mWheels[i] = wheel;
            row.addView(mWindow.frameWheel(wheel), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (mCenterLabel && !mLabels[i].isEmpty()) {
                row.addView(mWindow.newLabel(mLabels[i]), new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        updateWheels();
        mWindow.build(row, this::returnData);
    }

    private static int[] fields(Calendar calendar) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        values[1] += 1;
        return values;
    }

    /** Recomputes each field's allowed values from the fields before it, clamps the value and refreshes the wheels. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart && i > 0 ? mStart[i] : naturalMin(i);
            int max = atEnd && i > 0 ? mEnd[i] : naturalMax(i);
            if (i == 0) {
                min = mStart[0];
                max = mEnd[0];
            }
            if (mValue[i] < min) {
                mValue[i] = min;
            }
            if (mValue[i] > max) {
                mValue[i] = max;
            }
            atStart = atStart && mValue[i] == mStart[i];
            atEnd = atEnd && mValue[i] == mEnd[i];
            mMin[i] = min;
            if (mWheels[i] != null) {
                String[] entries = new String[max - min + 1];
                String label = mCenterLabel ? "" : mLabels[i];
                for (int v = min; v <= max; v++) {
                    entries[v - min] = (i == 0 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", v)) + label;
                }
                mWindow.setEntries(mWheels[i], entries, mValue[i] - min);
            }
        }
    }

    private static int naturalMin(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mValue[0], mValue[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void returnData() {
        if (mListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValue[0], mValue[1] - 1, mValue[2], mValue[3], mValue[4], mValue[5]);
        mListener.onTimeSelect(c.getTime(), null);
    }

    /** Selects this date on the wheels (kept inside the range). */
    public void setDate(Calendar date) {
        int[] values = fields(date != null ? date : Calendar.getInstance());
        System.arraycopy(values, 0, mValue, 0, 6);
        updateWheels();
    }

    public void show() {
        mWindow.show();
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerWindow window;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            this.window = new PickerWindow(context);
        }

        /** Which wheels to show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            window.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            window.submitText = text;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int size) {
            window.contentSize = size;
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleSize(int size) {
            window.titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            window.titleText = text;
            return this;
        }

        /** Whether a tap outside the picker closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            window.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around from the last value to the first. */
        public Builder isCyclic(boolean cyclic) {
            window.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            window.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            window.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            window.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            window.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            window.bgColor = color;
            return this;
        }

        /** Colour of the selected value (all values below Android 10 keep the theme's colour except the selected one). */
        public Builder setTextColorCenter(int color) {
            window.textColorCenter = color;
            return this;
        }

        /** Colour of the values around the selected one (Android 10 and later). */
        public Builder setTextColorOut(int color) {
            window.textColorOut = color;
            return this;
        }

        /** The date selected first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The first and last dates that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Units of year, month, day, hour, minute and second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            for (int i = 0; i < labels.length; i++) {
                if (labels[i] == null) {
                    labels[i] = "";
                }
            }
            return this;
        }

        /** True: each unit stands once beside its wheel; false: it follows every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** True: shown as a dialog in the middle of the screen; false: along the bottom. */
        public Builder isDialog(boolean isDialog) {
            window.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
