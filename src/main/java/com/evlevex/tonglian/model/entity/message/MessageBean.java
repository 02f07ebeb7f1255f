/*
 * Models one chat message: sender and receiver ids, a body, a timestamp string and a type code,
 * plus three optional nested beans for a shop, a client or an office card. The nested beans are
 * separate fields with no link to type, so the class does not ensure that only the bean matching
 * type is set; readers must check type and null themselves. ChatOfficeBean nests a further
 * CarouselImageBean for its single image path.
 */
package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;

/*
 * 聊天消息
 * type：1 文字，2 图片，3 商铺链接，4 客户链接，5 写字楼链接
 * */
public class MessageBean implements Serializable {

    private int id;
    /**
     * type is held as a String, so checks against the codes in the class comment compare text such
     * as "2", not the int 2, and need equals rather than ==.
     */
    private String type;
    /**
     * from_id and to_id are text, unlike the int id of the message itself, so they cannot be
     * compared with it without a conversion.
     */
    private String from_id;
    private String to_id;
    private String body;
    /**
     * created_at is kept as text; sorting messages by it orders strings, not times, unless callers
     * parse it.
     */
    private String created_at;
    /**
     * Each of the three card fields stays null unless its setter is called, and more than one may
     * be non-null at once.
     */
    private ChatShopBean shopBean;
    private ChatClientBean clientBean;
    private ChatOfficeBean officeBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public ChatShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(ChatShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public ChatClientBean getClientBean() {
        return clientBean;
    }

    public void setClientBean(ChatClientBean clientBean) {
        this.clientBean = clientBean;
    }

    public ChatOfficeBean getOfficeBean() {
        return officeBean;
    }

    public void setOfficeBean(ChatOfficeBean officeBean) {
        this.officeBean = officeBean;
    }

    /**
     * Shop card data; room_area_all and price are Strings, so they are shown as given and must be
     * parsed before any arithmetic.
     */
    public static class ChatShopBean implements Serializable {

        private String title;
        private String imagename;
        private String room_area_all;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public String getRoom_area_all() {
            return room_area_all;
        }

        public void setRoom_area_all(String room_area_all) {
            this.room_area_all = room_area_all;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Client card data; its id is an int, while the message's sender and receiver ids are Strings.
     */
    public static class ChatClientBean implements Serializable {

        private int id;
        private String user_name;
        private String user_phone;
        private String user_pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }
    }

    /**
     * Office card data; unlike the shop card, its image comes through a nested object rather than
     * a direct name string, so a null carousel_image must be checked before reading its path.
     */
    public static class ChatOfficeBean implements Serializable {

        private String title;
        private CarouselImageBean carousel_image;
        private String area;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CarouselImageBean getCarousel_image() {
            return carousel_image;
        }

        public void setCarousel_image(CarouselImageBean carousel_image) {
            this.carousel_image = carousel_image;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Holds a single image_path string; the office card holds one of these, not a list.
         */
        public static class CarouselImageBean implements Serializable {

            private String image_path;

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }
        }
    }
}
