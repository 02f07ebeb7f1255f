/*
 * Holds one banner record: agent names, two time strings, an image path and a list of
 * BannerImgBean entries. Each value has a plain getter and setter with no checks or conversion.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.util.List;

public class BannerBean {
    private String agent_name;
    private String commit_agent_name;
    private String create_time;
    private String get_date;
    private String image_path;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCommit_agent_name() {
        return commit_agent_name;
    }

    public void setCommit_agent_name(String commit_agent_name) {
        this.commit_agent_name = commit_agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGet_date() {
        return get_date;
    }

    public void setGet_date(String get_date) {
        this.get_date = get_date;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    /**
     * Null until setImage is called. The setter stores the caller's list itself and the getter
     * returns that same list, so a change made through either reference shows up in both.
     */
    private List<BannerImgBean> image;

    public List<BannerImgBean> getImage() {
        return image;
    }

    public void setImage(List<BannerImgBean> image) {
        this.image = image;
    }
}
