/*
 * Holds one post together with its linked shop listing. The post fields cover title, content,
 * cover image, site, and district label id and name. The shop fields mirror ShopListBean but use
 * int area bounds and an int shop_type. A nested UserCompetenceBean is also held. Getters and
 * setters store and return values as given; unset ints read 0, and unset strings and
 * user_competence read null.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

public class SquareDetailBean implements Serializable {

    private int id;
    private String title;
    private String content;
    private int agent_id;
    private String cover_img;
    private int site_id;
    private String site_name;
    /**
     * district_lable_id and district_lable_name are separate fields, and nothing keeps them
     * matched.
     */
    private int district_lable_id;
    private String create_time;
    /**
     * This is null until set, so getUser_competence().getSet_top() throws NullPointerException on
     * a bean that was never given one.
     */
    private UserCompetenceBean user_competence;

    private int house_id;
    private String shop_sign; //标签名称，如：现铺
    private String internal_title; //楼盘名称
    private String floor; //栋楼，如：12栋
    /**
     * The area bounds are int here, so they compare numerically, unlike the string bounds in
     * ShopListBean. Neither field is checked against the other.
     */
    private int shop_area_start;
    private int shop_area_end;
    private String rent_price;
    /**
     * rent_type is an int code; rent_price next to it stays text.
     */
    private int rent_type;
    private int shop_type;//1:新铺 2:二转铺
    private int is_exclusive_type;//是否是专属类型 0:否 1:是
    private int is_lock;//是否锁定，1:是  0:否  已经被别人带看的就是锁定的，其他人带看不了
    /**
     * Has a single accessor pair, unlike ShopListBean, which also exposes getVip/setVip.
     */
    private int is_vip;//是否是vip
    /**
     * Reads 0 when absent. No meanings for its values are fixed here.
     */
    private int status;
    private String industry_type;//意向行业
    private int is_can_edit;//时候可编辑  1:是, 0:否

    private String district_lable_name;
    private String name;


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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public int getDistrict_lable_id() {
        return district_lable_id;
    }

    public void setDistrict_lable_id(int district_lable_id) {
        this.district_lable_id = district_lable_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getInternal_title() {
        return internal_title;
    }

    public void setInternal_title(String internal_title) {
        this.internal_title = internal_title;
    }

    public int getShop_area_start() {
        return shop_area_start;
    }

    public void setShop_area_start(int shop_area_start) {
        this.shop_area_start = shop_area_start;
    }

    public int getShop_area_end() {
        return shop_area_end;
    }

    public void setShop_area_end(int shop_area_end) {
        this.shop_area_end = shop_area_end;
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

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(int is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }


    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getDistrict_lable_name() {
        return district_lable_name;
    }

    public void setDistrict_lable_name(String district_lable_name) {
        this.district_lable_name = district_lable_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserCompetenceBean getUser_competence() {
        return user_competence;
    }

    public void setUser_competence(UserCompetenceBean user_competence) {
        this.user_competence = user_competence;
    }

    public int getIs_can_edit() {
        return is_can_edit;
    }

    public void setIs_can_edit(int is_can_edit) {
        this.is_can_edit = is_can_edit;
    }

    /**
     * Holds one int, set_top, which reads 0 when the bean exists but the value was never set.
     */
    public static class UserCompetenceBean implements Serializable {
        private int  set_top;

        public int getSet_top() {
            return set_top;
        }

        public void setSet_top(int set_top) {
            this.set_top = set_top;
        }
    }

}
