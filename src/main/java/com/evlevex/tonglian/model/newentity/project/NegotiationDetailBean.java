/*
 * Carries one record as flat fields, most of them in pairs where a p_-prefixed field sits beside
 * an unprefixed one of the same name and Java type, from p_id and id down to p_commission and
 * commission. Only agent_id, name and create_time stand alone. The class never compares or copies
 * between the two sides of a pair. Each getter returns what its setter or a field-binding mapper
 * stored, so any logic that reads both sides together lives with the caller.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the field list changes the derived
 * id and older serialized copies no longer load.
 */
public class NegotiationDetailBean implements Serializable {


    /**
     * id : 63
     * agent_id : 15
     * p_default_handle :
     * p_is_other_condition : 0
     * p_is_brand_check : 1111
     * p_commission_settlement_time : 333
     * p_march_in_time : 22
     * p_pay_signing_require : 0.00
     * p_zs_require : 0.00
     * p_opening_time : 1
     * p_sole_time : 2020-08-09
     * p_rent_price : 0
     * p_march_in_fee : 0
     * p_commission :
     * p_id : 3
     * name : 牙刷
     * create_time : 2
     * default_handle : 11111111
     * is_other_condition : 0
     * is_brand_check : 1111
     * commission_settlement_time : 333
     * march_in_time : 22
     * pay_signing_require : 0.00
     * zs_require : 0.00
     * opening_time : 0.2
     * sole_time : 2020-07-09
     * rent_price : 200
     * march_in_fee : 0
     * commission : 100
     */

    private int id;
    private int agent_id;
    private String p_default_handle;
    /**
     * The is_ flags are int, not boolean, so a value such as 1111 from the sample fits. An absent
     * key leaves 0, which cannot be told apart from a 0 that was sent.
     */
    private int p_is_other_condition;
    private int p_is_brand_check;
    private String p_commission_settlement_time;
    private String p_march_in_time;
    /**
     * Amounts are kept as String so that text like 0.00 keeps its two decimals, whereas parsed to
     * double and printed back it would read 0.0. Any numeric parsing or arithmetic is left to
     * callers, who must handle text that does not parse.
     */
    private String p_pay_signing_require;
    private String p_zs_require;
    private String p_opening_time;
    private String p_sole_time;
    private String p_rent_price;
    private String p_march_in_fee;
    private String p_commission;
    /**
     * p_id pairs with id the same way the other p_ fields pair with their unprefixed names; both
     * are int and start at 0 when unset.
     */
    private int p_id;
    private String name;
    /**
     * Kept as String like every time field here, so no time zone or format conversion happens in
     * this class.
     */
    private String create_time;
    private String default_handle;
    private int is_other_condition;
    /**
     * Has the same int type as p_is_brand_check, so the two sides of the pair can be compared with
     * == without conversion.
     */
    private int is_brand_check;
    private String commission_settlement_time;
    private String march_in_time;
    private String pay_signing_require;
    private String zs_require;
    /**
     * The sample shows 0.2 here, a decimal rather than a time text, and String holds either form
     * unchanged.
     */
    private String opening_time;
    private String sole_time;
    private String rent_price;
    private String march_in_fee;
    /**
     * Last of the unprefixed fields. Each accessor below reads or writes exactly one field
     * directly, with no validation, trimming or defaulting.
     */
    private String commission;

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

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getZs_require() {
        return zs_require;
    }

    public void setZs_require(String zs_require) {
        this.zs_require = zs_require;
    }

    public String getPay_signing_require() {
        return pay_signing_require;
    }

    public void setPay_signing_require(String pay_signing_require) {
        this.pay_signing_require = pay_signing_require;
    }

    public String getMarch_in_time() {
        return march_in_time;
    }

    public void setMarch_in_time(String march_in_time) {
        this.march_in_time = march_in_time;
    }

    public String getCommission_settlement_time() {
        return commission_settlement_time;
    }

    public void setCommission_settlement_time(String commission_settlement_time) {
        this.commission_settlement_time = commission_settlement_time;
    }

    public int getIs_brand_check() {
        return is_brand_check;
    }

    public void setIs_brand_check(int is_brand_check) {
        this.is_brand_check = is_brand_check;
    }

    public int getIs_other_condition() {
        return is_other_condition;
    }

    public void setIs_other_condition(int is_other_condition) {
        this.is_other_condition = is_other_condition;
    }

    public String getDefault_handle() {
        return default_handle;
    }

    public void setDefault_handle(String default_handle) {
        this.default_handle = default_handle;
    }

    /**
     * The p_ side accessors follow in reverse order of the field declarations; their order in the
     * file has no effect on behavior.
     */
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

    public String getP_opening_time() {
        return p_opening_time;
    }

    public void setP_opening_time(String p_opening_time) {
        this.p_opening_time = p_opening_time;
    }

    public String getP_zs_require() {
        return p_zs_require;
    }

    public void setP_zs_require(String p_zs_require) {
        this.p_zs_require = p_zs_require;
    }

    public String getP_pay_signing_require() {
        return p_pay_signing_require;
    }

    public void setP_pay_signing_require(String p_pay_signing_require) {
        this.p_pay_signing_require = p_pay_signing_require;
    }

    public String getP_march_in_time() {
        return p_march_in_time;
    }

    public void setP_march_in_time(String p_march_in_time) {
        this.p_march_in_time = p_march_in_time;
    }

    public String getP_commission_settlement_time() {
        return p_commission_settlement_time;
    }

    public void setP_commission_settlement_time(String p_commission_settlement_time) {
        this.p_commission_settlement_time = p_commission_settlement_time;
    }

    public int getP_is_brand_check() {
        return p_is_brand_check;
    }

    public void setP_is_brand_check(int p_is_brand_check) {
        this.p_is_brand_check = p_is_brand_check;
    }

    public int getP_is_other_condition() {
        return p_is_other_condition;
    }

    public void setP_is_other_condition(int p_is_other_condition) {
        this.p_is_other_condition = p_is_other_condition;
    }

    /**
     * Returns null when no value was set, since String fields start as null.
     */
    public String getP_default_handle() {
        return p_default_handle;
    }

    public void setP_default_handle(String p_default_handle) {
        this.p_default_handle = p_default_handle;
    }
}
