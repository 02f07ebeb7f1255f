/*
 * Holds integer order values for the application-detail cells: 0 for info, 1 for divider, and user
 * values from 2 to 303.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details.cell;

public class ApplyOrder {

    static final int ORDER_APPLY_INFO = 0;
    static final int ORDER_DIVIDER = 1;

    public static final int ORDER_USER_TOP = 2;
    public static final int ORDER_USER_START = 3;
    public static final int ORDER_USER_BOTTOM = 303;
}
