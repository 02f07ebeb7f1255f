// Replaces com.jasonxu.fuju.library.util.TimeCalcEntity (fuju library, not served): a date with its half day, for TimeUtils.workDays.
package com.jasonxu.fuju.library.util;

import java.util.Date;

public class TimeCalcEntity {

    public static final int MORNING = 0;
    public static final int AFTERNOON = 1;

    private final Date mDate;
    private final int mHalfDay;

    /**
     * @param date    the day; its time of day is not used
     * @param halfDay {@link #MORNING} (0) or {@link #AFTERNOON} (1)
     */
    public TimeCalcEntity(Date date, int halfDay) {
        mDate = date;
        mHalfDay = halfDay;
    }

    public Date getDate() {
        return mDate;
    }

    public int getHalfDay() {
        return mHalfDay;
    }
}
