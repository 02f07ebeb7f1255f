/*
 * Holds one tab's label and whether it is selected. checked starts false, so no tab is selected
 * until setChecked(true) is called.
 */
package com.evlevex.tonglian.model.newentity.home;

public class GonggaoTabBean {

    private String label_name;
    private boolean checked;

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
