/*
 * Holds a look_num text value and a list of agent entries, each with an id, name, store name,
 * image, an upgrade flag and an int can_look_num.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class UpgradeAgentListBean implements Serializable {

    /**
     * Kept as a string, while each entry's can_look_num is an int. No code here parses this value
     * or relates it to the entries.
     */
    private String look_num;
    /**
     * Null until set, and stored by reference.
     */
    private List<ListBean> list;

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so entries serialize together with the outer bean.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String store_name;
        private String img;
        /**
         * Defaults to false. It is read through is_upgrade() and written through setIs_upgrade.
         */
        private boolean is_upgrade;
        /**
         * An int defaulting to 0, with no range checked.
         */
        private int can_look_num;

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

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean is_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(boolean is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        public int getCan_look_num() {
            return can_look_num;
        }

        public void setCan_look_num(int can_look_num) {
            this.can_look_num = can_look_num;
        }
    }
}
