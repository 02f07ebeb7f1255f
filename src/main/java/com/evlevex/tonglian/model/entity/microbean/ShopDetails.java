/*
 * Holds one shop's details as a three-level tree. The top object carries contact and shop-name
 * text and a list of InvithousetableBean. Each of those entries has a title, an invite string, a
 * hasLook flag and its own list of ImgBeanX image names. All three types are Serializable and
 * static nested, so none holds a reference to an enclosing object. The whole tree can be written
 * out together as long as the List implementations are serializable too.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

/*
 * 门店详情
 * */
public class ShopDetails implements Serializable {

    private String realname;
    private String phone;
    private String agentshopname;
    private String sub_shopname;
    /**
     * Null when never set, and null is a different state from an empty list, so callers that
     * iterate it must check first.
     */
    private List<InvithousetableBean> invithousetable;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public List<InvithousetableBean> getInvithousetable() {
        return invithousetable;
    }

    public void setInvithousetable(List<InvithousetableBean> invithousetable) {
        this.invithousetable = invithousetable;
    }

    public static class InvithousetableBean implements Serializable {

        private String title;
        private String invite;
        /**
         * These images belong to one table entry, not to the shop, and the list may be null just
         * like the outer one.
         */
        private List<ImgBeanX> img;
        /**
         * Defaults to false until set, including when the source leaves it out.
         */
        private boolean hasLook;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public List<ImgBeanX> getImg() {
            return img;
        }

        public void setImg(List<ImgBeanX> img) {
            this.img = img;
        }

        public boolean isHasLook() {
            return hasLook;
        }

        public void setHasLook(boolean hasLook) {
            this.hasLook = hasLook;
        }

        public static class ImgBeanX implements Serializable {

            private String imagename;

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }
        }
    }
}
