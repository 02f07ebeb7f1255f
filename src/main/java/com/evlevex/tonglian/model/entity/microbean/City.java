/*
 * Stores one name together with a list of city-name strings under it.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

/*
 * 省份及其城市
 * */
public class City implements Serializable {

    private String name;
    /**
     * The list is stored by reference and may be null; Java serialization of this bean works only
     * if that list's implementation is Serializable.
     */
    private List<String> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }
}
