/*
 * Holds one response: status, msg, level and token at the top, with the real content under data.
 * DataBean gathers a landmark string, a single HouseImgsBean in house_imgs1, three lists of
 * ProjectNamePhone and three lists of HouseImgsBean. Every member is a plain field with a getter
 * and setter, so nothing is validated or derived and no call order is needed. Ints read 0 and
 * references read null until set.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks into data and into every list element. Each non-null
 * object reachable from these fields must therefore be Serializable, or writeObject throws
 * NotSerializableException.
 */
public class EditProjectDetails implements Serializable {

    private int status;
    private String msg;
    private int level;
    private String token;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the held DataBean itself, so edits made through it change this object. It is null
     * when no payload was set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Quotes msg and token but not the ints or data. data prints through DataBean.toString, which
     * nests the lists and image beans.
     */
    @Override
    public String toString() {
        return "EditProjectDetails{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", level=" + level +
                ", token='" + token + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Nested payload. Like its outer class, it implements Serializable, and so does
     * HouseImgsBean.
     */
    public static class DataBean implements Serializable {

        private String landmark;
        /**
         * Unlike house_imgs2, house_imgs4 and house_imgs6, this slot holds one HouseImgsBean, not
         * a list.
         */
        private HouseImgsBean house_imgs1;

        /**
         * Each list field holds whatever list is passed in. The getters return that same list
         * object, not a copy, so adding to or clearing a returned list alters this bean.
         */
        private List<ProjectNamePhone> edit_admin_phone;//负责人
        private List<ProjectNamePhone> agent_phone;//经纪人
        private List<ProjectNamePhone> admin_phone;//录入人
        private List<HouseImgsBean> house_imgs2;//项目实拍图
        private List<HouseImgsBean> house_imgs4;//商圈图
        private List<HouseImgsBean> house_imgs6;//意向地图

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public List<ProjectNamePhone> getEdit_admin_phone() {
            return edit_admin_phone;
        }

        public void setEdit_admin_phone(List<ProjectNamePhone> edit_admin_phone) {
            this.edit_admin_phone = edit_admin_phone;
        }

        public List<ProjectNamePhone> getAgent_phone() {
            return agent_phone;
        }

        public void setAgent_phone(List<ProjectNamePhone> agent_phone) {
            this.agent_phone = agent_phone;
        }

        public List<ProjectNamePhone> getAdmin_phone() {
            return admin_phone;
        }

        public void setAdmin_phone(List<ProjectNamePhone> admin_phone) {
            this.admin_phone = admin_phone;
        }

        public HouseImgsBean getHouse_imgs1() {
            return house_imgs1;
        }

        public void setHouse_imgs1(HouseImgsBean house_imgs1) {
            this.house_imgs1 = house_imgs1;
        }

        public List<HouseImgsBean> getHouse_imgs2() {
            return house_imgs2;
        }

        public void setHouse_imgs2(List<HouseImgsBean> house_imgs2) {
            this.house_imgs2 = house_imgs2;
        }

        public List<HouseImgsBean> getHouse_imgs4() {
            return house_imgs4;
        }

        public void setHouse_imgs4(List<HouseImgsBean> house_imgs4) {
            this.house_imgs4 = house_imgs4;
        }

        public List<HouseImgsBean> getHouse_imgs6() {
            return house_imgs6;
        }

        public void setHouse_imgs6(List<HouseImgsBean> house_imgs6) {
            this.house_imgs6 = house_imgs6;
        }

        /**
         * Lists print through their own toString, so an unset list appears as null while an empty
         * one appears as []. house_imgs1 is printed after admin_phone, not in declaration order.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "landmark='" + landmark + '\'' +
                    ", edit_admin_phone=" + edit_admin_phone +
                    ", agent_phone=" + agent_phone +
                    ", admin_phone=" + admin_phone +
                    ", house_imgs1=" + house_imgs1 +
                    ", house_imgs2=" + house_imgs2 +
                    ", house_imgs4=" + house_imgs4 +
                    ", house_imgs6=" + house_imgs6 +
                    '}';
        }

        /**
         * The same type serves both the single house_imgs1 slot and the three image lists.
         */
        public static class HouseImgsBean implements Serializable {

            private String id;
            private String imgtype;
            private String imagename;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgtype() {
                return imgtype;
            }

            public void setImgtype(String imgtype) {
                this.imgtype = imgtype;
            }

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }

            /**
             * Wraps each value in quotes, so a null field prints as 'null', the same as the text
             * null.
             */
            @Override
            public String toString() {
                return "HouseImgsBean{" +
                        "id='" + id + '\'' +
                        ", imgtype='" + imgtype + '\'' +
                        ", imagename='" + imagename + '\'' +
                        '}';
            }
        }
    }
}
