/*
 * Holds one record's ids, house and user details, int type and count codes, demand text and three
 * code strings, plus a list of nested entries that each hold an upload id. Both the class and its
 * nested class implement Serializable, so Java serialization can write an instance as long as the
 * list set into it is serializable too. Every member is a plain stored value, and getters return
 * the stored objects rather than copies.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Changing the
 * fields breaks reading instances that were serialized before the change.
 */
public class LookClientInfo implements Serializable {

    private int id;
    private String order_no;
    private int report_id;
    private int house_id;
    private String house_title;
    private String house_address;
    /**
     * shop_type, entrust_type and status_1 are bare int codes that default to 0. No valid set of
     * values is defined here.
     */
    private int shop_type;
    private int user_id;
    private String user_nick;
    private String user_pic;
    private String user_phone;
    private int entrust_type;
    private int status_1;
    /**
     * residue_num is an int count. Its setter accepts negative values, and nothing here clamps the
     * value.
     */
    private int residue_num;
    /**
     * replace_id is 0 until set, like every int id here, so a 0 cannot mark absence apart from a
     * real 0.
     */
    private int replace_id;
    private String intro;
    private String concrete_industry;
    /**
     * Price and area demands are free text, not numbers. Any bounds they hold must be parsed out
     * before comparing.
     */
    private String price_demand;
    private String area_demand;
    /**
     * The three code strings are independent of each other, and setting one never updates the
     * others.
     */
    private String code_1_str;
    private String code_2_str;
    private String code_3_str;
    /**
     * The field is declared as List, and List itself is not Serializable. Serializing this bean
     * succeeds only if the list implementation set here is serializable, as ArrayList is.
     */
    private List<MarchInVideoBean> march_in_video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getEntrust_type() {
        return entrust_type;
    }

    public void setEntrust_type(int entrust_type) {
        this.entrust_type = entrust_type;
    }

    public int getStatus_1() {
        return status_1;
    }

    public void setStatus_1(int status_1) {
        this.status_1 = status_1;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public int getReplace_id() {
        return replace_id;
    }

    public void setReplace_id(int replace_id) {
        this.replace_id = replace_id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getConcrete_industry() {
        return concrete_industry;
    }

    public void setConcrete_industry(String concrete_industry) {
        this.concrete_industry = concrete_industry;
    }

    public String getPrice_demand() {
        return price_demand;
    }

    public void setPrice_demand(String price_demand) {
        this.price_demand = price_demand;
    }

    public String getArea_demand() {
        return area_demand;
    }

    public void setArea_demand(String area_demand) {
        this.area_demand = area_demand;
    }

    public String getCode_1_str() {
        return code_1_str;
    }

    public void setCode_1_str(String code_1_str) {
        this.code_1_str = code_1_str;
    }

    public String getCode_2_str() {
        return code_2_str;
    }

    public void setCode_2_str(String code_2_str) {
        this.code_2_str = code_2_str;
    }

    public String getCode_3_str() {
        return code_3_str;
    }

    public void setCode_3_str(String code_3_str) {
        this.code_3_str = code_3_str;
    }

    public List<MarchInVideoBean> getMarch_in_video() {
        return march_in_video;
    }

    public void setMarch_in_video(List<MarchInVideoBean> march_in_video) {
        this.march_in_video = march_in_video;
    }

    /**
     * This class implements Serializable as well because the list elements are written along with
     * the outer object. Without it, serialization would throw NotSerializableException.
     */
    public static class MarchInVideoBean implements Serializable {

        private int upload_id;

        public int getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(int upload_id) {
            this.upload_id = upload_id;
        }
    }
}
