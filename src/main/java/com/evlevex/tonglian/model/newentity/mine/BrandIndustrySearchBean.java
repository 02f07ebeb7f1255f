/*
 * Models a three-level tree of selectable items: the outer class, ListBean2 and ListBean3 each
 * carry an int code, a name and a checked flag, and the first two also hold a list of the next
 * level down. ListBean3 has no list, so the tree stops at three levels. Checked state is stored
 * per node, and nothing here passes a change on to parents or children.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class BrandIndustrySearchBean implements Serializable {

    private int code;
    private String name;
    private boolean checked;
    private List<ListBean2> list;

    /**
     * Leaves code at 0, name null, checked false and list null.
     */
    public BrandIndustrySearchBean() {
    }

    /**
     * Sets only code and name. Checked starts false and list stays null until setList is called,
     * so callers must check for null before walking the children.
     */
    public BrandIndustrySearchBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ListBean2> getList() {
        return list;
    }

    public void setList(List<ListBean2> list) {
        this.list = list;
    }

    public static class ListBean2 implements Serializable {

        private int code;
        private String name;
        /**
         * Independent of the parent's checked flag; ticking a ListBean2 changes neither its
         * ListBean3 children nor its parent.
         */
        private boolean checked;
        private List<ListBean3> list;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ListBean3> getList() {
            return list;
        }

        public void setList(List<ListBean3> list) {
            this.list = list;
        }

        public static class ListBean3 implements Serializable {

            private int code;
            private String name;
            private boolean checked;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
