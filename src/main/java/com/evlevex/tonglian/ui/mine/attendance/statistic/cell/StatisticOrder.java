/*
 * Order values for fixed rows: top info 0, divider 1, group 2, and a bottom row at the largest int
 * value.
 */
package com.evlevex.tonglian.ui.mine.attendance.statistic.cell;

public class StatisticOrder {
    public final static int INVOICE_USER_BOTTOM = Integer.MAX_VALUE;
    public final static int STATISTIC_DIVIDER = 1;
    public final static int STATISTIC_GROUP = 2;
    static final int STATISTIC_TOP_INFO = 0;
}
