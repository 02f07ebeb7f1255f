/*
 * Holds one system message as plain fields: an id, a type code, four related ids, text, a time
 * string and a read flag.
 */
package com.evlevex.tonglian.model.newentity.message;

public class SystemMessageBean {

    private int id;
    private int type;
    /**
     * house_id, user_id, order_id and square_id all default to 0, so a stored 0 cannot be told
     * apart from a value that was never set.
     */
    private int house_id;
    private int user_id;
    private int order_id;
    private int square_id;
    private String content;
    private String create_time;
    /**
     * setIs_read changes only this object's field and sends nothing anywhere.
     */
    private int is_read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getSquare_id() {
        return square_id;
    }

    public void setSquare_id(int square_id) {
        this.square_id = square_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
