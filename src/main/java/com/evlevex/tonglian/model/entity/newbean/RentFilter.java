/*
 * One selectable rent option with a text id and value plus a checked flag, which is false by
 * default and changed through setChecked. Its shape matches AcreageFilter field for field.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 租金筛选项
 * */
public class RentFilter implements Serializable {

    private String id;
    private String value;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
