/*
 * Models a city's filter tree in three levels. DistrictFilter holds the city name and a list of
 * BusinessDistrictBean; each of those holds a district name and a list of BusinessBean; each
 * BusinessBean is an int id with a name. The only way to move through the tree is down from city
 * to district to business, since no level links back to its parent.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;
import java.util.List;

/*
 * 城市-区域-商圈筛选
 * */
public class DistrictFilter implements Serializable {

    private String city;
    private List<BusinessDistrictBean> business_district;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<BusinessDistrictBean> getBusiness_district() {
        return business_district;
    }

    public void setBusiness_district(List<BusinessDistrictBean> business_district) {
        this.business_district = business_district;
    }

    public static class BusinessDistrictBean implements Serializable {

        private String district;
        private List<BusinessBean> business;

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        public static class BusinessBean implements Serializable {

            /**
             * An int, unlike the string ids in many of these beans, so it compares with == and
             * defaults to 0 when unset.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
