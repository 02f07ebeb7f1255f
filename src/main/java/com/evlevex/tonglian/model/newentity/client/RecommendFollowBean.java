/*
 * Holds follow content, an agent name and a creation time as text, plus a list of nested image
 * entries that each carry only an image name.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class RecommendFollowBean {

    private String content;
    private String agent_name;
    private String create_time;
    /**
     * This list is null until set. getImg_arr returns the stored list, not a copy.
     */
    private List<ImgArrBean> img_arr;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<ImgArrBean> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImgArrBean> img_arr) {
        this.img_arr = img_arr;
    }

    /**
     * This class holds only img_name, unlike EditRefundBean.ImgBean, which also has an id. The two
     * cannot be used in place of each other.
     */
    public static class ImgArrBean {

        private String img_name;

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }
}
