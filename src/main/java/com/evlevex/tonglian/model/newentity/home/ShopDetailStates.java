/*
 * Holds one step in a record's progress: the step code and name, the order id, the name, agent
 * name and store name, the creation time, and several image strings. It also carries the
 * requirements recorded at that step (user type, decision maker, industry, area and price) plus an
 * explanation with its own image. Every field except order_id is a string.
 */
package com.evlevex.tonglian.model.newentity.home;

public class ShopDetailStates {

    /**
     * step is text, not a number, so comparisons must use equals rather than ==.
     */
    private String step;
    private String step_name;
    /**
     * order_id is the only int field and stays 0 when not set.
     */
    private int order_id;
    private String name;
    private String agent_name;
    private String store_name;
    private String create_time;
    /**
     * img, img_path and follow_up_img are three independent strings; nothing here ties one to
     * another.
     */
    private String img;
    private String img_path;
    private String follow_up_img;
    private String user_type;
    private String decision_maker;
    private String industry_type;
    /**
     * The area and price requirements are free text, so any range check needs parsing first.
     */
    private String area_requirement;
    private String price_requirement;
    private String area_detail;
    /**
     * explain and explain_img form a note and its image, but each is set separately and either may
     * be null.
     */
    private String explain;
    private String explain_img;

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

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getFollow_up_img() {
        return follow_up_img;
    }

    public void setFollow_up_img(String follow_up_img) {
        this.follow_up_img = follow_up_img;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getDecision_maker() {
        return decision_maker;
    }

    public void setDecision_maker(String decision_maker) {
        this.decision_maker = decision_maker;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getArea_requirement() {
        return area_requirement;
    }

    public void setArea_requirement(String area_requirement) {
        this.area_requirement = area_requirement;
    }

    public String getPrice_requirement() {
        return price_requirement;
    }

    public void setPrice_requirement(String price_requirement) {
        this.price_requirement = price_requirement;
    }

    public String getArea_detail() {
        return area_detail;
    }

    public void setArea_detail(String area_detail) {
        this.area_detail = area_detail;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain_img() {
        return explain_img;
    }

    public void setExplain_img(String explain_img) {
        this.explain_img = explain_img;
    }
}
