/*
 * Holds one client's push requirements: three int codes for the fitment, certificate and join
 * pushes, push ids and names stored as strings, two timestamps, and a list of TjArrayBean records.
 * Each of the three format methods passes one code through resolveStatusValue and adds a fixed
 * label in front, so the display text depends only on that field's current value. TjArrayBean is
 * an inner class, so its instances are tied to a ClientRequireBean.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Serializable without a serialVersionUID, so changing its fields alters the derived id and breaks
 * reading of older serialized copies.
 */
public class ClientRequireBean implements Serializable {

    private int id;
    private int agent_id;
    private String agent_name;
    private int user_id;
    private int is_push_fitment;
    private int is_push_certificate;
    private int is_push_join;
    private String create_time;
    private String update_time;
    private String join_budget;
    private String push_fitment_id;
    private String push_certificate_id;
    private String push_fitment_name;
    private String push_certificate_name;

    public List<TjArrayBean> getTj_arr() {
        return tj_arr;
    }

    public void setTj_arr(List<TjArrayBean> tj_arr) {
        this.tj_arr = tj_arr;
    }

    /**
     * Null until set rather than an empty list, and the setter keeps the caller's list itself.
     */
    private List<TjArrayBean> tj_arr;

    public String getJoin_budget() {
        return join_budget;
    }

    public void setJoin_budget(String join_budget) {
        this.join_budget = join_budget;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_push_fitment() {
        return is_push_fitment;
    }

    public void setIs_push_fitment(int is_push_fitment) {
        this.is_push_fitment = is_push_fitment;
    }

    public int getIs_push_certificate() {
        return is_push_certificate;
    }

    public void setIs_push_certificate(int is_push_certificate) {
        this.is_push_certificate = is_push_certificate;
    }

    public int getIs_push_join() {
        return is_push_join;
    }

    public void setIs_push_join(int is_push_join) {
        this.is_push_join = is_push_join;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    /**
     * 装修推送状态：是|否|已推送|暂缓推送|达到上限
     */
    public String fitmentStatusFormat() {
        // With is_push_fitment set to 3 this returns "装修：暂缓推送"; a field that was never set is 0
        // and so shows "装修：是".
        return String.format(Locale.CHINESE, "装修：%s", resolveStatusValue(is_push_fitment));
    }

    /**
     * 办证推送状态：是|否|已推送|暂缓推送|达到上限
     */
    public String certificateStatusFormat() {
        return String.format(Locale.CHINESE, "办证：%s", resolveStatusValue(is_push_certificate));
    }

    /**
     * 加盟推送状态：是|否|已推送|暂缓推送|达到上限
     */
    public String joinStatusFormat() {
        // With is_push_join set to 9, outside 0 to 4, the result is "加盟：" with nothing after the
        // colon.
        return String.format(Locale.CHINESE, "加盟：%s", resolveStatusValue(is_push_join));
    }

    public String getPush_fitment_id() {
        return push_fitment_id;
    }

    public void setPush_fitment_id(String push_fitment_id) {
        this.push_fitment_id = push_fitment_id;
    }

    public String getPush_certificate_id() {
        return push_certificate_id;
    }

    public void setPush_certificate_id(String push_certificate_id) {
        this.push_certificate_id = push_certificate_id;
    }

    public String getPush_fitment_name() {
        return push_fitment_name;
    }

    public void setPush_fitment_name(String push_fitment_name) {
        this.push_fitment_name = push_fitment_name;
    }

    public String getPush_certificate_name() {
        return push_certificate_name;
    }

    public void setPush_certificate_name(String push_certificate_name) {
        this.push_certificate_name = push_certificate_name;
    }

    /**
     * Maps exactly the codes 0 to 4 to the five labels named in the format methods' comments.
     * Every other int, negatives included, falls to the default and yields an empty string rather
     * than an error.
     */
    private String resolveStatusValue(int status) {
        switch (status) {
            case 0:
                return "是";
            case 1:
                return "否";
            case 2:
                return "已推送";
            case 3:
                return "暂缓推送";
            case 4:
                return "达到上限";
            default:
                return "";
        }
    }
    /**
     * As a non-static inner class, each instance holds a hidden reference to the ClientRequireBean
     * it was created in. It can only be built from such an instance, and Java serialization of it
     * writes that enclosing bean too.
     */
    public class  TjArrayBean implements Serializable{

        private int agent_id;
        private int id;
        private int push_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPush_id() {
            return push_id;
        }

        public void setPush_id(int push_id) {
            this.push_id = push_id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        /**
         * These fields hide the outer class's fields of the same names, so getAgent_name here
         * returns this record's value, never the enclosing bean's.
         */
        private String agent_name;
        private String push_certificate_name;
        private String push_fitment_name;
        private String create_time;

        public String getPush_fitment_name() {
            return push_fitment_name;
        }

        public void setPush_fitment_name(String push_fitment_name) {
            this.push_fitment_name = push_fitment_name;
        }

        public String getPush_certificate_name() {
            return push_certificate_name;
        }

        public void setPush_certificate_name(String push_certificate_name) {
            this.push_certificate_name = push_certificate_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

}
