/*
 * Wraps a list of location entries, each holding latitude, longitude, address and two timestamps
 * as strings.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class ScheduleBean implements Serializable {

    /**
     * Null until setList is called. The setter stores the given list itself, so later edits to
     * that list are visible through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Coordinates are kept as strings, and no range is checked here. A caller needing numbers
         * must parse them and handle null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String address;
        private String location_time;
        private String create_time;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation_time() {
            return location_time;
        }

        public void setLocation_time(String location_time) {
            this.location_time = location_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
