/*
 * Holds one Serializable video record tied to a house. It records who uploaded the video, who
 * checked it and when, its cover image, name and path, a check status and an is_auth value. Every
 * field has a getter and setter that read or write it directly, with no validation. The object is
 * therefore only as consistent as whatever fills it.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class CheckVideoListBean implements Serializable {

    private int id;
    private int house_id;
    private String upload_name;
    private String check_name;
    /**
     * check_id is an int while check_name is a String. An unset id reads 0, but an unset name
     * reads null.
     */
    private int check_id;
    private String check_time;
    private String create_time;
    private String video_image;
    private String video_name;
    /**
     * Status and authorisation are raw ints, and no set of allowed values is defined here. An
     * unset field reads 0, the same as an explicit 0.
     */
    private int check_status;
    private String path;
    private int is_auth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getUpload_name() {
        return upload_name;
    }

    public void setUpload_name(String upload_name) {
        this.upload_name = upload_name;
    }

    public String getCheck_name() {
        return check_name;
    }

    public void setCheck_name(String check_name) {
        this.check_name = check_name;
    }

    public int getCheck_id() {
        return check_id;
    }

    public void setCheck_id(int check_id) {
        this.check_id = check_id;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }
}
