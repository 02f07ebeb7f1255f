/*
 * Holds one summary row of an application record as a flat, mutable serializable value object.
 * Each setter stores its argument and each getter returns it unchanged, with no checks.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MineAttendanceApplyRecordListBean implements Serializable {

    /**
     * Unset int fields read as 0, so an id of 0 may mean the id was never set.
     */
    private int id;
    private int type;
    /**
     * status is an int and status_name is a separate String. Nothing here derives one from the
     * other, so setting one leaves the other stale.
     */
    private int status;
    private String status_name;
    private String name;
    /**
     * img_path and img are independent String fields, and neither is built from the other.
     */
    private String img_path;
    private String img;
    /**
     * Time values are unparsed Strings. start_time, end_time and supplement_card_time are not
     * checked for order or presence.
     */
    private String start_time;
    private String end_time;
    private String create_time;
    private String supplement_card_time;
    private String remark;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSupplement_card_time() {
        return supplement_card_time;
    }

    public void setSupplement_card_time(String supplement_card_time) {
        this.supplement_card_time = supplement_card_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
