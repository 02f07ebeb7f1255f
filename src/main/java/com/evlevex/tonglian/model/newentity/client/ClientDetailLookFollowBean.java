/*
 * Holds one viewing follow entry. It records an order id, the user who made it, a house id and
 * title, a store name, a step with step_name, a name, creation and predicted viewing times, an
 * intro and a remark. The ids are ints and everything else is a string. The class is plain data
 * and not Serializable.
 */
package com.evlevex.tonglian.model.newentity.client;

public class ClientDetailLookFollowBean {

    /**
     * order_id, user_id and house_id read 0 when unset, so a 0 cannot be told apart from a missing
     * id.
     */
    private int order_id;
    private int user_id;
    private String user_name;
    private int house_id;
    private String house_title;
    private String store_name;
    /**
     * step is a string, not an int, so comparing steps needs equals or parsing; step_name is
     * separate text kept beside it.
     */
    private String step;
    private String step_name;
    private String name;
    private String create_time;
    /**
     * Both times are text as received, so ordering by them needs parsing unless the format is
     * fixed-width.
     */
    private String predict_see_time;
    private String intro;
    private String remark;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPredict_see_time() {
        return predict_see_time;
    }

    public void setPredict_see_time(String predict_see_time) {
        this.predict_see_time = predict_see_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
