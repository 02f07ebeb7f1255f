/*
 * Holds a count and a list of DataBean entries, each a flat set of id, title, name, time, image
 * path and is_cream fields; each accessor reads or writes one field with no checks.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class SquareListBean {

    /**
     * The count is kept apart from the list and nothing links the two, so a total of 42 with a
     * 10-entry list is stored as given.
     */
    private int total;
    /**
     * Null until setData runs; the setter keeps the caller's list reference, so later edits to
     * that list show through getData.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String name;
        /**
         * Times and the image path stay plain strings; nothing is parsed or format-checked here.
         */
        private String create_time;
        private String cover_img_path;
        /**
         * Any int is accepted, not only 0 or 1; an unset value reads back as 0.
         */
        private int is_cream;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCover_img_path() {
            return cover_img_path;
        }

        public void setCover_img_path(String cover_img_path) {
            this.cover_img_path = cover_img_path;
        }

        public int getIs_cream() {
            return is_cream;
        }

        public void setIs_cream(int is_cream) {
            this.is_cream = is_cream;
        }
    }
}
