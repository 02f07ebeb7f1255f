/*
 * Wraps a profile reply as a status, a msg and a DataBean, where DataBean holds the profile
 * strings and a list of ImgBean images. Unlike ResponseT, the payload type is fixed, and data
 * stays null until setData runs, so readers check status and null before using it. Every DataBean
 * field except img is a String, including father_id, and each ImgBean carries an id and an
 * imagename.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

/*
 * 个人信息
 * */
public class PersonalInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * getData returns null until setData runs, and a chained call such as getData().getPhone()
     * then throws NullPointerException.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String head_portrait;
        /**
         * father_id is text, so comparing it with numeric ids needs parsing, and empty or null
         * values must be handled before that.
         */
        private String father_id;
        private String phone;
        private String realname;
        private String agentshopname;
        private String sub_shopname;
        /**
         * province, city, landmark and address are separate strings; nothing here joins or checks
         * them, so a full address must be built by the caller.
         */
        private String province;
        private String city;
        private String landmark;
        private String address;
        /**
         * scale is text with no range or format check.
         */
        private String scale;
        /**
         * Stored by reference without copying and may be null; serialization needs the list
         * implementation to be Serializable, as ImgBean itself is.
         */
        private List<ImgBean> img;

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getFather_id() {
            return father_id;
        }

        public void setFather_id(String father_id) {
            this.father_id = father_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAgentshopname() {
            return agentshopname;
        }

        public void setAgentshopname(String agentshopname) {
            this.agentshopname = agentshopname;
        }

        public String getSub_shopname() {
            return sub_shopname;
        }

        public void setSub_shopname(String sub_shopname) {
            this.sub_shopname = sub_shopname;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        /**
         * One image entry; its id is a String, unlike the int ids in MessageBean or CaseManager
         * entries, so lookups by id compare text.
         */
        public static class ImgBean implements Serializable {

            private String id;
            private String imagename;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }
        }
    }
}
