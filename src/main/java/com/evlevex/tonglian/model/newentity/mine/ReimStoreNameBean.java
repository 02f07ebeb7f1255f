/*
 * Holds one office's int id and its address text as a Serializable pair. The id defaults to 0 and
 * the address to null until set.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ReimStoreNameBean implements Serializable {

    private int office_id;
    private String office_address;

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }
}
