/*
 * Holds an order's delivery address in public fields, plus a three-level tree of province, city
 * and area names reached through ProvinceItems.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

public class AddressDtailsEntity implements Serializable {
    public String RecipientName;
    public String Mobile;
    public String Province;
    public int OrderId;
    public String City;
    public String Area;
    public String Address;
    public Data ProvinceItems;
    public int SellerId;
    public String ZipCode;

    /**
     * These nested classes are all inner rather than static, so each instance needs an enclosing
     * instance to be created.
     */
    public class Data implements Serializable {
        public List<ProvinceEntity> Province;
    }

    public class ProvinceEntity implements Serializable {
        public String Name;
        public List<CityEntity> City;

        public class CityEntity implements Serializable {
            public String Name;
            public List<AreaEntity> Area;
        }

        public class AreaEntity implements Serializable {
            public String Name;
        }
    }
}
