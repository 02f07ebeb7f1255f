/*
 * Holds five text values: an invoice title, an invoice number, a combined address-and-phone field,
 * a bank name and a bank number. InvoiceApplyDetailBean has these same five names and types. The
 * two classes share no supertype, though, so neither can stand in for the other.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class HistoryCompanyBean implements Serializable {

    private String invoice_title;
    private String invoice_no;
    private String address_and_phone;
    private String opening_bank;
    /**
     * Kept as a String, so leading zeros and long digit runs survive that a numeric type would
     * drop or overflow.
     */
    private String bank_no;

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getAddress_and_phone() {
        return address_and_phone;
    }

    public void setAddress_and_phone(String address_and_phone) {
        this.address_and_phone = address_and_phone;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }
}
