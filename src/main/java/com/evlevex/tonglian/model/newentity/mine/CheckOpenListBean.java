/*
 * Holds one record with its ids, address, agent name, time, text and status, plus two nested
 * lists: ImgArrBean image names and LogListBean operation entries. It also has a boolean check
 * that the getter exposes as isCheck, following the JavaBean rule for booleans. All classes
 * implement Serializable, so the nested lists' elements can be serialized along with the record.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class CheckOpenListBean implements Serializable {

    private int id;
    /**
     * The four id fields pay_log_id, order_id, bargain_id and house_id are stored independently;
     * none is derived from another, and each reads 0 until set.
     */
    private int pay_log_id;
    private int order_id;
    private int bargain_id;
    private int house_id;
    private String house_address;
    private String agent_name;
    private String create_time;
    private String intro;
    private int status;
    /**
     * img_path is a single String and img_arr a list; they are separate fields, and setting one
     * does not fill the other.
     */
    private String img_path;
    private List<ImgArrBean> img_arr;
    /**
     * Null until setLog_list; the getter returns the stored list itself, so a caller adding
     * entries changes this record.
     */
    private List<LogListBean> log_list;
    /**
     * A primitive boolean, so it reads false until setCheck(true) is called and can never be null.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPay_log_id() {
        return pay_log_id;
    }

    public void setPay_log_id(int pay_log_id) {
        this.pay_log_id = pay_log_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ImgArrBean> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImgArrBean> img_arr) {
        this.img_arr = img_arr;
    }

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<LogListBean> log_list) {
        this.log_list = log_list;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Holds just one image name; its field is img_name, unlike the file_name used by the
     * ImgArrBean in ClientRentBean.
     */
    public static class ImgArrBean implements Serializable {

        private String img_name;

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }

    /**
     * Each log entry pairs an operation name with a time string; times are text, so ordering
     * entries needs the caller to parse them.
     */
    public static class LogListBean implements Serializable {

        private String operation_name;
        private String create_time;

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
