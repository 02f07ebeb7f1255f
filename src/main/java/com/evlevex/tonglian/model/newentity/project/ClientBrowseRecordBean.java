/*
 * Records one browse event: which user looked at which house, a record type, the buyer's image and
 * nickname, and when it was created. Values are only stored and returned.
 */
package com.evlevex.tonglian.model.newentity.project;

public class ClientBrowseRecordBean {

    private int user_id;
    private int house_id;
    /**
     * type is an int code with no mapping in this class; unset, it reads as 0.
     */
    private int type;
    private String buyer_img;
    private String buyer_nick;
    /**
     * create_time is kept as an unparsed string, so sorting by it depends on its text format.
     */
    private String create_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBuyer_img() {
        return buyer_img;
    }

    public void setBuyer_img(String buyer_img) {
        this.buyer_img = buyer_img;
    }

    public String getBuyer_nick() {
        return buyer_nick;
    }

    public void setBuyer_nick(String buyer_nick) {
        this.buyer_nick = buyer_nick;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
