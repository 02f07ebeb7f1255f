/*
 * Pairs an office type id and label, both strings, with a mutable check flag that starts false;
 * nothing here clears other items when one is checked.
 */
package com.evlevex.tonglian.model.newentity.office;

public class OfficeTypeBean {

    private String typeId;
    private String type;
    private boolean check;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
