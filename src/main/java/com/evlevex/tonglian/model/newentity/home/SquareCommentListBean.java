/*
 * Holds a list of square comments under data, nested three levels deep. Each DataBean is one
 * top-level comment with its author's id, name, phone and image, the text, a creation time, an int
 * sort value and comment_ext. comment_ext holds a total and a list of ListBean replies, each
 * linking agent a to agent b with its own text. The nested types are Serializable, but this outer
 * wrapper is not.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its nested types, so where serialization is needed, pass DataBean
 * entries rather than this wrapper.
 */
public class SquareCommentListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes its comment_ext and every reply in it, so each of
     * those types must stay Serializable or serialization fails.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int agent_id;
        private String name;
        private String phone;
        private String img;
        private String comment;
        private String create_time;
        /**
         * sort is stored as given; nothing here orders the data list by it.
         */
        private int sort;
        /**
         * Null until set, so a comment without reply data must be guarded before its total or list
         * is read.
         */
        private CommentExtBean comment_ext;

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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public CommentExtBean getComment_ext() {
            return comment_ext;
        }

        public void setComment_ext(CommentExtBean comment_ext) {
            this.comment_ext = comment_ext;
        }

        public static class CommentExtBean implements Serializable {

            /**
             * total is held apart from list, and nothing here keeps it equal to list.size().
             */
            private int total;
            /**
             * The getter returns the stored list itself, which is null until set, so callers must
             * check for null before iterating.
             */
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each reply pairs agent a and agent b by id and name with the comment text. Unlike
             * CommentDetailBean.DataBean, it carries no time or image.
             */
            public static class ListBean implements Serializable {

                /**
                 * Reply ids and agent ids are 0 when not set, so a missing value cannot be told
                 * apart from 0.
                 */
                private int id;
                private int agent_id_a;
                private String agent_name_a;
                private int agent_id_b;
                private String agent_name_b;
                private String comment;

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
            }
        }
    }
}
