/*
 * Holds one office_address String. The class does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.evlevex.tonglian.model.newentity.mine;

public class StoreAddressBean {
    private String office_address;

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }
}
