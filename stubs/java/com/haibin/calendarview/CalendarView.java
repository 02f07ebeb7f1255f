// Replaces com.haibin.calendarview.CalendarView of haibin CalendarView (not served): a month grid with marked days, selection and month paging.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month as a grid of six weeks, Sunday first, under a row of weekday names. Days of
 * the months before and after are shown faded. The selected day has a filled circle, today is
 * written in the accent colour and a day with a mark (see {@link #setSchemeDate(Map)}) has a dot
 * of the mark's colour under its number.
 * <p>
 * A tap on a day selects it (a faded day also turns to its month) and reports it with
 * {@code isClick} true. A horizontal swipe turns to the next or previous month, which selects
 * today in the current month and the 1st otherwise, and reports it with {@code isClick}
 * false. Every change of the month shown is reported to the {@link OnMonthChangeListener}.
 * Months from January 1971 to December 2055 can be shown; asking for a day outside them is
 * reported to {@link OnCalendarSelectListener#onCalendarOutOfRange(Calendar)}.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** @param month 1 to 12 */
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final int mAccentColor;
    private final float mWeekBarHeight;
    private final float mRowHeight;

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    /** The month shown (month 1 to 12) and the selected day. */
    private int mShownYear;
    private int mShownMonth;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private float mDownX;
    private float mDownY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekBarHeight = dp(32);
        mRowHeight = dp(48);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        TypedValue accent = new TypedValue();
        mAccentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : 0xFF3F51B5;
        java.util.Calendar today = java.util.Calendar.getInstance();
        mShownYear = mSelectedYear = today.get(java.util.Calendar.YEAR);
        mShownMonth = mSelectedMonth = today.get(java.util.Calendar.MONTH) + 1;
        mSelectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Marks the days in the map (keyed by {@link Calendar#toString()}); the marks replace the earlier ones. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                mSchemes.put(calendar.toString(), calendar);
            }
        }
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidate();
    }

    /** The selected day, with its mark when it has one. */
    public Calendar getSelectedCalendar() {
        return dayOf(mSelectedYear, mSelectedMonth, mSelectedDay);
    }

    /** Turns to the day's month and selects the day (reported with {@code isClick} false). */
    public void scrollToCalendar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(dayOf(year, month, day));
            }
            return;
        }
        select(year, month, day, false);
    }

    private Calendar dayOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = mSchemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private void select(int year, int month, int day, boolean isClick) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
        boolean monthChanged = year != mShownYear || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        invalidate();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    private void turnMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        int year = c.get(java.util.Calendar.YEAR);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        int month = c.get(java.util.Calendar.MONTH) + 1;
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean currentMonth = today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month;
        select(year, month, currentMonth ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1, false);
    }

    /** The first day shown in the grid: the Sunday on or before the 1st of the month shown. */
    private java.util.Calendar gridStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        return c;
    }

    private void onTap(float x, float y) {
        if (y < mWeekBarHeight || getWidth() == 0) {
            return;
        }
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) ((y - mWeekBarHeight) / mRowHeight));
        java.util.Calendar c = gridStart();
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column);
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        int day = c.get(java.util.Calendar.DAY_OF_MONTH);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(dayOf(year, month, day));
            }
            return;
        }
        select(year, month, day, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
            // a sideways drag pages the month, so the parent must not take it for scrolling
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mWeekBarHeight + mRowHeight * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        mTextPaint.setTextSize(sp(13));
        mTextPaint.setColor(0xFF666666);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2,
                    mWeekBarHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = gridStart();
        mTextPaint.setTextSize(sp(15));
        float radius = Math.min(cellWidth, mRowHeight) / 2 - dp(8);
        for (int index = 0; index < 42; index++) {
            int year = c.get(java.util.Calendar.YEAR);
            int month = c.get(java.util.Calendar.MONTH) + 1;
            int day = c.get(java.util.Calendar.DAY_OF_MONTH);
            float cx = cellWidth * (index % 7) + cellWidth / 2;
            float cy = mWeekBarHeight + mRowHeight * (index / 7) + mRowHeight / 2;
            boolean inMonth = month == mShownMonth;
            boolean selected = year == mSelectedYear && month == mSelectedMonth && day == mSelectedDay;
            boolean isToday = year == today.get(java.util.Calendar.YEAR)
                    && month == today.get(java.util.Calendar.MONTH) + 1
                    && day == today.get(java.util.Calendar.DAY_OF_MONTH);
            if (selected) {
                mFillPaint.setColor(mAccentColor);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
            }
            int color = selected ? Color.WHITE : isToday ? mAccentColor : 0xFF333333;
            mTextPaint.setColor(inMonth ? color : (color & 0x00FFFFFF) | 0x55000000);
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            Calendar scheme = mSchemes.get(String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day));
            if (scheme != null && inMonth) {
                mFillPaint.setColor(scheme.getSchemeColor());
                // the dot sits under the day's circle
                canvas.drawCircle(cx, cy + radius + dp(3.5f), dp(2.5f), mFillPaint);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
