/*
 * Holds one person record: an id, name, phone, type and landlord_role codes, remark, activity
 * fields, status, creation time and the creating agent's name. It can be built empty or from just
 * a name and phone, and every other field is filled through setters.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AddFangdongBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    private int type;
    private int landlord_role;
    private String remark;
    /**
     * activity_name and is_activity are independent, so a name may be present while the flag reads
     * 0.
     */
    private String activity_name;
    private int is_activity;
    private int status;
    /**
     * Neither constructor sets create_time or creator_agent_name.
     */
    private String create_time;
    private String creator_agent_name;

    /**
     * Leaves every field at its default: ints 0, strings null.
     */
    public AddFangdongBean() {
    }

    /**
     * Sets only name and phone; id, type, landlord_role, status and the rest stay 0 or null until
     * their setters run.
     */
    public AddFangdongBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLandlord_role() {
        return landlord_role;
    }

    public void setLandlord_role(int landlord_role) {
        this.landlord_role = landlord_role;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreator_agent_name() {
        return creator_agent_name;
    }

    public void setCreator_agent_name(String creator_agent_name) {
        this.creator_agent_name = creator_agent_name;
    }
}
