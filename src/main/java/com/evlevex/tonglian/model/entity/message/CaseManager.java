/*
 * Wraps a list of contacts, each with an int id, a name, a phone and a head_portrait string; the
 * outer object holds only the list.
 */
package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;
import java.util.List;

/*
 * 案场经理
 * */
public class CaseManager implements Serializable {

    /**
     * The list is stored as given, so it is null until setList runs and shares the caller's
     * instance afterwards.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One contact entry; head_portrait is a String, so any image loading from it happens
     * elsewhere.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String head_portrait;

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

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }
    }
}
