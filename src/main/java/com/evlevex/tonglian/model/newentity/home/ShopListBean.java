/*
 * Holds one shop listing: descriptive text fields, a list of ImagesBean, and int or boolean flags,
 * each behind a getter and setter that store values as given. Two accessor pairs share one field:
 * getVip/setVip and getIs_vip/setIs_vip both reach is_vip, and isIs_look and is_look both read
 * is_look. The boolean fields isCheck and isSelect use the accessor names isCheck/setCheck and
 * isSelect/setSelect. toString and ImagesBean.toString build readable text for debugging output.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

public class ShopListBean implements Serializable {

    /**
     * An int id here, while ImagesBean keeps its own id and house_id as strings.
     */
    private int id;
    private String title;
    private String address;
    private String city;
    private String disc;
    private String business_district_id;
    private String status;
    private String industry_type;
    /**
     * Area bounds are held as text, so range checks need parsing first: compared as strings, "120"
     * sorts before "80". Nothing checks that start is at most end.
     */
    private String shop_area_start;
    private String shop_area_end;
    private String shop_type;
    /**
     * Reads 0 when absent.
     */
    private int residue_num;
    private String shop_sign;
    private String is_carefully_chosen;
    /**
     * rent_type is an int code and rent_price is separate text; neither is derived from the other.
     */
    private int rent_type;
    private String rent_price;
    private String api_path;
    /**
     * Image entries stored as the same list reference that was passed in. This is null until set,
     * and toString then prints "images=null".
     */
    private List<ImagesBean> images;
    /**
     * Read by both isIs_look and is_look; only setIs_look writes it. It defaults to false.
     */
    private boolean is_look;
    /**
     * A flag with no server meaning shown here. It defaults to false and is changed only through
     * setSelect.
     */
    private boolean isSelect;
    private String collect_label; //标签
    private boolean isCheck; //是否选中
    private String juli;//查看更多里面用户ip得到的距离
    private String floor;//栋楼
    /**
     * Reached through two accessor pairs, so setVip(1) followed by getIs_vip() returns 1, and the
     * reverse holds too.
     */
    private int is_vip;
    private int look_lock;//是否限制查看，1:是  0:否  成交过的都不让看
    private int is_lock; //是否锁定，1:是  0:否  已经被别人带看的就是锁定的，其他人带看不了
    private int is_exclusive_type;//是否是专属类型 0:否 1:是

    public String getCollect_label() {
        return collect_label;
    }

    public void setCollect_label(String collect_label) {
        this.collect_label = collect_label;
    }

    /**
     * Named isCheck/setCheck after the boolean field isCheck. A new bean returns false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * An alias for is_vip; it reads and writes the same field as getIs_vip and setIs_vip.
     */
    public int getVip() {
        return is_vip;
    }

    public void setVip(int vip) {
        is_vip = vip;
    }

    public int getLook_lock() {
        return look_lock;
    }

    public void setLook_lock(int look_lock) {
        this.look_lock = look_lock;
    }

    /**
     * Returns the same value as is_look(); the two readers cannot differ.
     */
    public boolean isIs_look() {
        return is_look;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(int is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getBusiness_district_id() {
        return business_district_id;
    }

    public void setBusiness_district_id(String business_district_id) {
        this.business_district_id = business_district_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getShop_area_start() {
        return shop_area_start;
    }

    public void setShop_area_start(String shop_area_start) {
        this.shop_area_start = shop_area_start;
    }

    public String getShop_area_end() {
        return shop_area_end;
    }

    public void setShop_area_end(String shop_area_end) {
        this.shop_area_end = shop_area_end;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public String getIs_carefully_chosen() {
        return is_carefully_chosen;
    }

    public void setIs_carefully_chosen(String is_carefully_chosen) {
        this.is_carefully_chosen = is_carefully_chosen;
    }

    public int getRent_type() {
        return rent_type;
    }

    public void setRent_type(int rent_type) {
        this.rent_type = rent_type;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getApi_path() {
        return api_path;
    }

    public void setApi_path(String api_path) {
        this.api_path = api_path;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A method that shares the field's name, which Java allows because fields and methods have
     * separate namespaces.
     */
    public boolean is_look() {
        return is_look;
    }

    public void setIs_look(boolean is_look) {
        this.is_look = is_look;
    }

    /**
     * Lists the fields from id through isSelect. Fields declared after isSelect, such as
     * collect_label, isCheck, juli, floor, is_vip, look_lock, is_lock and is_exclusive_type, do
     * not appear in the output.
     */
    @Override
    public String toString() {
        // Every value from id through api_path is wrapped in single quotes, numbers included. For
        // id 5 and title "A" the output starts ShopListBean{id='5', title='A', and null strings
        // print as 'null'. images, is_look and isSelect are unquoted.
        return "ShopListBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", disc='" + disc + '\'' +
                ", business_district_id='" + business_district_id + '\'' +
                ", status='" + status + '\'' +
                ", industry_type='" + industry_type + '\'' +
                ", shop_area_start='" + shop_area_start + '\'' +
                ", shop_area_end='" + shop_area_end + '\'' +
                ", shop_type='" + shop_type + '\'' +
                ", residue_num='" + residue_num + '\'' +
                ", shop_sign='" + shop_sign + '\'' +
                ", is_carefully_chosen='" + is_carefully_chosen + '\'' +
                ", rent_type='" + rent_type + '\'' +
                ", rent_price='" + rent_price + '\'' +
                ", api_path='" + api_path + '\'' +
                ", images=" + images +
                ", is_look=" + is_look +
                ", isSelect=" + isSelect +
                '}';
    }

    /**
     * One image record. All of its fields, ids included, are strings that are stored as given.
     */
    public static class ImagesBean implements Serializable {

        private String id;
        private String house_id;
        private String img_type;
        private String img_name;
        private String img_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public String getImg_status() {
            return img_status;
        }

        public void setImg_status(String img_status) {
            this.img_status = img_status;
        }

        /**
         * Called for each element when the outer toString prints the images list, so every image
         * appears in the same quoted key='value' form.
         */
        @Override
        public String toString() {
            return "ImagesBean{" +
                    "id='" + id + '\'' +
                    ", house_id='" + house_id + '\'' +
                    ", img_type='" + img_type + '\'' +
                    ", img_name='" + img_name + '\'' +
                    ", img_status='" + img_status + '\'' +
                    '}';
        }
    }
}
