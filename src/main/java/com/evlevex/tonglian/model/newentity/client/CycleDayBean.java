/*
 * Holds a date range as two strings plus two day counts, one int and one double, each with plain
 * accessors.
 */
package com.evlevex.tonglian.model.newentity.client;

public class CycleDayBean {

    /**
     * Dates are kept as text, so any format is accepted. Ordering or comparing the two dates needs
     * parsing elsewhere.
     */
    private String startDate;
    private String endDate;
    private int wageDayNum;
    /**
     * This count is a double, unlike wageDayNum, so it can carry a fractional count such as 2.5.
     */
    private double countNormalDayNum;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getWageDayNum() {
        return wageDayNum;
    }

    public void setWageDayNum(int wageDayNum) {
        this.wageDayNum = wageDayNum;
    }

    public double getCountNormalDayNum() {
        return countNormalDayNum;
    }

    public void setCountNormalDayNum(double countNormalDayNum) {
        this.countNormalDayNum = countNormalDayNum;
    }
}
