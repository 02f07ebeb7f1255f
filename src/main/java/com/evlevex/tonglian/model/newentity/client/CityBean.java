/*
 * Carries a city site's ids, its city and name text and a checked flag. It also implements the
 * SimpleItem interface, so a transfer pop-up list can show it directly.
 */
package com.evlevex.tonglian.model.newentity.client;

import com.evlevex.tonglian.ui.mine.shift_duty.transfer.TransferItemListPopWidow;

import java.io.Serializable;

/**
 * A city site from the site lists. The city pickers show city.
 */
public class CityBean implements Serializable, TransferItemListPopWidow.SimpleItem {

    private int id;
    private int site_id;
    private String city;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getSimpleItemId() {
        // Uses id, not site_id; for example, an id of 12 gives "12".
        return String.valueOf(id);
    }

    @Override
    public String getSimpleItemContent() {
        // Returns city, not name, so a null city gives null content.
        return city;
    }

    @Override
    public TransferItemListPopWidow.SimpleItem getSimpleItemData() {
        // Returns this same instance, so a selection from the list hands back the original bean
        // with its checked state.
        return this;
    }
}
