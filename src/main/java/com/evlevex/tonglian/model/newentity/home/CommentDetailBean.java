/*
 * Wraps a list of comment records under data. Each DataBean links two agents, a and b, by id and
 * name, and holds the comment text and a creation time. Only agent a also has an image string.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class CommentDetailBean {

    /**
     * The getter returns the stored list itself, which is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be built on their own. SquareCommentListBean's ListBean has
     * the same a and b fields but no image or time.
     */
    public static class DataBean {

        private int id;
        private int agent_id_a;
        private String agent_name_a;
        /**
         * The image string belongs to agent a only; agent b has no image field.
         */
        private String agent_name_a_img;
        /**
         * Both agent ids are 0 when not set, so a missing id cannot be told apart from an id of 0.
         */
        private int agent_id_b;
        private String agent_name_b;
        private String comment;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAgent_id_a() {
            return agent_id_a;
        }

        public void setAgent_id_a(int agent_id_a) {
            this.agent_id_a = agent_id_a;
        }

        public String getAgent_name_a() {
            return agent_name_a;
        }

        public void setAgent_name_a(String agent_name_a) {
            this.agent_name_a = agent_name_a;
        }

        public String getAgent_name_a_img() {
            return agent_name_a_img;
        }

        public void setAgent_name_a_img(String agent_name_a_img) {
            this.agent_name_a_img = agent_name_a_img;
        }

        public int getAgent_id_b() {
            return agent_id_b;
        }

        public void setAgent_id_b(int agent_id_b) {
            this.agent_id_b = agent_id_b;
        }

        public String getAgent_name_b() {
            return agent_name_b;
        }

        public void setAgent_name_b(String agent_name_b) {
            this.agent_name_b = agent_name_b;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
