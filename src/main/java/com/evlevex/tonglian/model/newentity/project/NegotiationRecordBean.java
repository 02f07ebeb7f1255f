/*
 * Carries one record as flat fields that are a subset of NegotiationDetailBean's, each with the
 * same name and type there, plus a house_id that NegotiationDetailBean lacks. Five p_-prefixed
 * fields (p_id, p_commission, p_march_in_fee, p_rent_price and p_sole_time) each sit beside an
 * unprefixed field of the same name. agent_id, name and create_time stand alone. Getters and
 * setters only read and write their own field.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.io.Serializable;

/**
 * This class offers no conversion to or from NegotiationDetailBean, so moving the shared fields
 * between the two is done field by field by the caller.
 */
public class NegotiationRecordBean implements Serializable {


    /**
     * p_id : 3
     * p_commission : 首三月提成
     * p_march_in_fee : 进场费
     * p_rent_price : 租金
     * id : 3
     * agent_id : 15
     * name : 吹风机
     * create_time : 12
     * commission : 首三月提成
     * march_in_fee : 进场费
     * rent_price : 租金
     * sole_time : 起租时间
     * house_id : 213
     * p_sole_time : 起租时间
     */

    private int p_id;
    /**
     * The sample block shows text labels rather than numbers in these money fields; String accepts
     * either, and nothing here parses them.
     */
    private String p_commission;
    private String p_march_in_fee;
    private String p_rent_price;
    private int id;
    private int agent_id;
    private String name;
    private String create_time;
    private String commission;
    private String march_in_fee;
    private String rent_price;
    private String sole_time;
    /**
     * house_id has no p_ partner and starts at 0 when unset, so 0 cannot be told apart from an
     * absent id.
     */
    private int house_id;
    /**
     * Declared last but pairs with sole_time, like the other p_ fields pair with their unprefixed
     * names.
     */
    private String p_sole_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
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

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getMarch_in_fee() {
        return march_in_fee;
    }

    public void setMarch_in_fee(String march_in_fee) {
        this.march_in_fee = march_in_fee;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getSole_time() {
        return sole_time;
    }

    public void setSole_time(String sole_time) {
        this.sole_time = sole_time;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getP_commission() {
        return p_commission;
    }

    public void setP_commission(String p_commission) {
        this.p_commission = p_commission;
    }

    public String getP_march_in_fee() {
        return p_march_in_fee;
    }

    public void setP_march_in_fee(String p_march_in_fee) {
        this.p_march_in_fee = p_march_in_fee;
    }

    public String getP_rent_price() {
        return p_rent_price;
    }

    public void setP_rent_price(String p_rent_price) {
        this.p_rent_price = p_rent_price;
    }

    public String getP_sole_time() {
        return p_sole_time;
    }

    public void setP_sole_time(String p_sole_time) {
        this.p_sole_time = p_sole_time;
    }
}
