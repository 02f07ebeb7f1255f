/*
 * Holds collection records for selection: one default_data record and a list of other_data
 * records, both of the same DataBean shape. Each DataBean carries an id, money and two times as
 * strings, int type, bargain_id and source codes, a name, and a check flag.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class SelectCollectBean {

    /**
     * This single record is kept apart from the list and is null until set, so readers should
     * guard it.
     */
    private DataBean default_data;
    /**
     * The getter returns the stored reference, so changes made through it alter this bean's
     * contents.
     */
    private List<DataBean> other_data;

    public DataBean getDefault_data() {
        return default_data;
    }

    public void setDefault_data(DataBean default_data) {
        this.default_data = default_data;
    }

    public List<DataBean> getOther_data() {
        return other_data;
    }

    public void setOther_data(List<DataBean> other_data) {
        this.other_data = other_data;
    }

    /**
     * Static nested, so instances need no outer SelectCollectBean; the same type serves both the
     * default record and the other records.
     */
    public static class DataBean {

        private int id;
        /**
         * Money is kept as text, so any sum over records must parse it first.
         */
        private String money;
        private String create_time;
        private String income_time;
        private int type;
        private int bargain_id;
        private String name;
        private int source;
        // set by the selection list, not read from the response
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIncome_time() {
            return income_time;
        }

        public void setIncome_time(String income_time) {
            this.income_time = income_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBargain_id() {
            return bargain_id;
        }

        public void setBargain_id(int bargain_id) {
            this.bargain_id = bargain_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
