package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class AddressDtailsEntity {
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
     * Non-static inner classes: each instance needs an enclosing instance and is created as
     * outer.new Data(). This applies to the classes nested in ProvinceEntity as well.
     */
    public class Data{
        public List<ProvinceEntity> Province;
    }

    public class ProvinceEntity{
        public String Name;
        public List<CityEntity> City;

        public class CityEntity{
            public String Name;
            public List<AreaEntity> Area;
        }

        public class AreaEntity{
            public String Name;
        }
    }
}
