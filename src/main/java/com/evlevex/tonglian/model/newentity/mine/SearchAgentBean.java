/*
 * Holds one agent search result: an int id and status, a name, a phone, two image strings, and a
 * nested clock-in record with name, am and pm texts. Values are only stored and returned, and
 * nothing is derived from them.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class SearchAgentBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String img;
    private String head_img;
    /**
     * An int code defaulting to 0. This class gives its values no meaning and checks no range.
     */
    private int status;
    /**
     * Null unless set, so callers must check it before reading am or pm through it.
     */
    private ClockInInfoBean clock_in_info;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ClockInInfoBean getClock_in_info() {
        return clock_in_info;
    }

    public void setClock_in_info(ClockInInfoBean clock_in_info) {
        this.clock_in_info = clock_in_info;
    }

    /**
     * Static nested and Serializable, so it travels with the outer bean through Java
     * serialization.
     */
    public static class ClockInInfoBean implements Serializable {

        private String name;
        private String am;
        private String pm;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAm() {
            return am;
        }

        public void setAm(String am) {
            this.am = am;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }
    }
}
