/*
 * Carries one reimbursement record as plain mutable state. It holds int ids and codes with their
 * display names, text amounts and times, and two nested lists: one of image names and one of check
 * entries. Nothing is computed or validated, and each getter returns exactly what its setter last
 * stored. The bean and both nested types implement Serializable, so a whole record, lists
 * included, can go through Java serialization when the list implementation itself is serializable.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a member changes that value, and copies serialized earlier then
 * fail to read back.
 */
public class ReimbursementBean implements Serializable {

    private int id;
    /**
     * The numeric code is kept apart from type_name, and no code here ties the two together. A
     * caller that changes one must change the other itself.
     */
    private int type;
    private String type_name;
    private int fee_item;
    private String fee_item_name;
    private String purpose;
    /**
     * The amount is held as text, so nothing here rounds or parses it. A caller doing arithmetic
     * must parse it and handle a null or malformed value.
     */
    private String total_fee;
    private int agent_id;
    private String agent_name;
    /**
     * Like the other int ids, 0 is both the default and a storable value. An id that was never set
     * cannot be told apart from a real 0.
     */
    private int store_id;
    private int payee_agent_id;
    private String payee_agent_name;
    private int return_type;
    private String remark;
    private String create_time;
    /**
     * Stored apart from image_array, and nothing in this class joins this base with each img_name.
     * Building a full image reference is left to the caller.
     */
    private String image_base_url;
    /**
     * The setter keeps the caller's list reference without copying it, and the getter hands back
     * that same list. Edits made through either side show up in both, and the field stays null
     * until set.
     */
    private List<ImageArrayBean> image_array;
    private List<CheckListBean> check_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getFee_item() {
        return fee_item;
    }

    public void setFee_item(int fee_item) {
        this.fee_item = fee_item;
    }

    public String getFee_item_name() {
        return fee_item_name;
    }

    public void setFee_item_name(String fee_item_name) {
        this.fee_item_name = fee_item_name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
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

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getPayee_agent_id() {
        return payee_agent_id;
    }

    public void setPayee_agent_id(int payee_agent_id) {
        this.payee_agent_id = payee_agent_id;
    }

    public String getPayee_agent_name() {
        return payee_agent_name;
    }

    public void setPayee_agent_name(String payee_agent_name) {
        this.payee_agent_name = payee_agent_name;
    }

    public int getReturn_type() {
        return return_type;
    }

    public void setReturn_type(int return_type) {
        this.return_type = return_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImage_base_url() {
        return image_base_url;
    }

    public void setImage_base_url(String image_base_url) {
        this.image_base_url = image_base_url;
    }

    public List<ImageArrayBean> getImage_array() {
        return image_array;
    }

    public void setImage_array(List<ImageArrayBean> image_array) {
        this.image_array = image_array;
    }

    public List<CheckListBean> getCheck_list() {
        return check_list;
    }

    public void setCheck_list(List<CheckListBean> check_list) {
        this.check_list = check_list;
    }

    /**
     * Static nested, so it serializes without an enclosing ReimbursementBean instance. Each
     * element holds a single image name.
     */
    public static class ImageArrayBean implements Serializable {

        private String img_name;

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }

    /**
     * One check_list entry holding an agent name, a time and a remark, all as text and null until
     * set.
     */
    public static class CheckListBean implements Serializable {

        private String agent_name;
        private String create_time;
        private String remark;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
