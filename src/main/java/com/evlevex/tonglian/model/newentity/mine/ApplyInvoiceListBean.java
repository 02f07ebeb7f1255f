/*
 * Flat record of one invoice entry: an int id, a money amount kept as a String, an address, two
 * int codes, a creation time, a name and a status string. It has no logic, and each getter returns
 * exactly what its setter last stored.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ApplyInvoiceListBean implements Serializable {

    private int id;
    /**
     * Kept as text rather than as a number, so any arithmetic or comparison needs the caller to
     * parse it; no rounding happens here.
     */
    private String invoice_money;
    private String house_address;
    /**
     * Both int codes read 0 when never set, and callers cannot tell that apart from a real 0.
     */
    private int invoice_type;
    private int invoice_company;
    private String create_time;
    private String agent_name;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(String invoice_money) {
        this.invoice_money = invoice_money;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public int getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(int invoice_company) {
        this.invoice_company = invoice_company;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
