/*
 * Describes one building listing and the rooms within it. It holds the building's text details, an
 * area range, a room count, a type code, coordinates, a list of carousel image paths and a list of
 * room entries. Each room entry carries its own area, price, total, station range, decoration and
 * a nested cover image. All accessors only store and return values, and list and object fields
 * start null.
 */
package com.evlevex.tonglian.model.newentity.office;

import java.util.List;

/**
 * Neither this class nor any of its nested types implements Serializable. Java object
 * serialization therefore rejects an instance with NotSerializableException.
 */
public class BuildingDetailsBean {

    private int id;
    private String title;
    private String city;
    private String disc;
    private String business_name;
    private String building_sign;
    /**
     * The price is text, so nothing here averages or parses it.
     */
    private String reference_average_price;
    /**
     * The range is two strings with no check that either is numeric or that area_min does not
     * exceed area_max.
     */
    private String area_min;
    private String area_max;
    /**
     * Stored independently of room_list. Nothing keeps this count equal to that list's size.
     */
    private int room_num;
    /**
     * A raw int code defaulting to 0, with no meaning attached here.
     */
    private int type;
    /**
     * The floor count is text, not a number, so callers must parse it before using it as one.
     */
    private String floor_total;
    private String address;
    private String traffic_info;
    private String intro;
    /**
     * Coordinates are strings. A map or distance caller must parse them and handle null.
     */
    private String latitude;
    private String longitude;
    /**
     * Held by reference and null until set, so iterate only after a null check.
     */
    private List<CarouselImageBean> carousel_image;
    private List<RoomListBean> room_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBuilding_sign() {
        return building_sign;
    }

    public void setBuilding_sign(String building_sign) {
        this.building_sign = building_sign;
    }

    public String getReference_average_price() {
        return reference_average_price;
    }

    public void setReference_average_price(String reference_average_price) {
        this.reference_average_price = reference_average_price;
    }

    public String getArea_min() {
        return area_min;
    }

    public void setArea_min(String area_min) {
        this.area_min = area_min;
    }

    public String getArea_max() {
        return area_max;
    }

    public void setArea_max(String area_max) {
        this.area_max = area_max;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFloor_total() {
        return floor_total;
    }

    public void setFloor_total(String floor_total) {
        this.floor_total = floor_total;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTraffic_info() {
        return traffic_info;
    }

    public void setTraffic_info(String traffic_info) {
        this.traffic_info = traffic_info;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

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

    public List<CarouselImageBean> getCarousel_image() {
        return carousel_image;
    }

    public void setCarousel_image(List<CarouselImageBean> carousel_image) {
        this.carousel_image = carousel_image;
    }

    public List<RoomListBean> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<RoomListBean> room_list) {
        this.room_list = room_list;
    }

    /**
     * Holds one carousel image path string.
     */
    public static class CarouselImageBean {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    /**
     * One room entry. Its own id is unrelated to the enclosing building's id field.
     */
    public static class RoomListBean {

        private int id;
        private String area;
        private String price;
        /**
         * Stored independently. price_total is not computed here from price and area, so the three
         * can disagree.
         */
        private String price_total;
        /**
         * The station range is two strings, with no numeric or ordering check between start and
         * end.
         */
        private String station_start;
        private String station_end;
        private String decoration;
        /**
         * Null until set, so read image_path through it only after a null check.
         */
        private CoverImageBean cover_image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_total() {
            return price_total;
        }

        public void setPrice_total(String price_total) {
            this.price_total = price_total;
        }

        public String getStation_start() {
            return station_start;
        }

        public void setStation_start(String station_start) {
            this.station_start = station_start;
        }

        public String getStation_end() {
            return station_end;
        }

        public void setStation_end(String station_end) {
            this.station_end = station_end;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public CoverImageBean getCover_image() {
            return cover_image;
        }

        public void setCover_image(CoverImageBean cover_image) {
            this.cover_image = cover_image;
        }

        /**
         * The same shape as CarouselImageBean but a separate type, so instances of one cannot
         * stand in for the other.
         */
        public static class CoverImageBean {

            private String image_path;

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }
        }
    }
}
