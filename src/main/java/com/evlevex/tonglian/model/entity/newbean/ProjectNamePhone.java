/*
 * Holds one agent's id, name, phone, portrait reference and an int status, whose codes are listed
 * in the class comment.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 经纪人：id、姓名、电话
 * status：0 正常，1 长假，2 离职，3 转勤
 * */
public class ProjectNamePhone implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String head_portrait;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declaring the three-argument constructor removes Java's implicit default constructor, so
     * this explicit no-argument form keeps plain new ProjectNamePhone() working.
     */
    public ProjectNamePhone() {
    }

    /**
     * Leaves head_portrait null and status at 0, which is the first code listed in the class
     * comment.
     */
    public ProjectNamePhone(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }
}
