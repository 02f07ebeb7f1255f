/*
 * Holds one transit line with its int id, its line text and, in the field called name, the list of
 * NameBean entries under it. Each NameBean is an int id with a name string.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;
import java.util.List;

/*
 * 地铁线路及站点
 * */
public class Stations implements Serializable {

    private int id;
    private String line;
    /**
     * Despite its name this field is a list, so getName returns entries, not text; it is null
     * until set.
     */
    private List<NameBean> name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public List<NameBean> getName() {
        return name;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    public static class NameBean implements Serializable {

        private int id;
        private String name;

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
    }
}
