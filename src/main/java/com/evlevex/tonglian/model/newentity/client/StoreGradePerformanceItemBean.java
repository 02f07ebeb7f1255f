/*
 * Holds one performance row: a name and three values for the month before last, last month and the
 * current month, all as unparsed strings.
 */
package com.evlevex.tonglian.model.newentity.client;

public class StoreGradePerformanceItemBean {

    private String name;
    private String before_last_month;
    /**
     * Unlike before_last_month, this field uses camel case, so anything that binds by field name
     * maps it to lastMonth, not last_month.
     */
    private String lastMonth;
    private String month;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBefore_last_month() {
        return before_last_month;
    }

    public void setBefore_last_month(String before_last_month) {
        this.before_last_month = before_last_month;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
