/*
 * Integer sort keys that the invoice detail cells return from order(): normal info 0, divider 2,
 * top 3 and bottom 303, plus INVOICE_INFO_SPECIAL 1 and INVOICE_USER_START 4.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

public class InvoiceOrder {
    public static final int INVOICE_USER_START = 4;
    public static final int INVOICE_USER_TOP = 3;
    public static final int INVOICE_USER_BOTTOM = 303;
    static final int INVOICE_INFO_NORMAL = 0;
    static final int INVOICE_INFO_SPECIAL = 1;
    static final int INVOICE_DIVIDER = 2;
}
