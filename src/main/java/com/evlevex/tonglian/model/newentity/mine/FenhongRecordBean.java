/*
 * Holds one record as four int fields and nine String fields, each with a plain getter and setter
 * and no logic. Nothing is validated or converted, so each getter returns exactly what its setter
 * last stored. A field that was never set returns the Java default: 0 for an int and null for a
 * String.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses one computed from the class's shape.
 * Adding, removing or renaming a field changes that value, and streams written with the old shape
 * then fail to read with InvalidClassException.
 */
public class FenhongRecordBean implements Serializable {

    private int hand_out_money_type;
    private int hand_out_money_id;
    private int bargain_id;
    private int partial_commission_id;
    private String internal_address;
    /**
     * The amount-like fields from here down are kept as text, so their exact format survives a
     * round trip ("10.50" stays "10.50"). Callers must parse them before doing any arithmetic or
     * comparison.
     */
    private String real_fee;
    private String cash;
    private String name;
    private String scale;
    private String money;
    private String tax_money;
    private String after_tax_money;
    private String hand_out_time;

    public int getHand_out_money_type() {
        return hand_out_money_type;
    }

    public void setHand_out_money_type(int hand_out_money_type) {
        this.hand_out_money_type = hand_out_money_type;
    }

    public int getHand_out_money_id() {
        return hand_out_money_id;
    }

    public void setHand_out_money_id(int hand_out_money_id) {
        this.hand_out_money_id = hand_out_money_id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public int getPartial_commission_id() {
        return partial_commission_id;
    }

    public void setPartial_commission_id(int partial_commission_id) {
        this.partial_commission_id = partial_commission_id;
    }

    public String getInternal_address() {
        return internal_address;
    }

    public void setInternal_address(String internal_address) {
        this.internal_address = internal_address;
    }

    public String getReal_fee() {
        return real_fee;
    }

    public void setReal_fee(String real_fee) {
        this.real_fee = real_fee;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTax_money() {
        return tax_money;
    }

    public void setTax_money(String tax_money) {
        this.tax_money = tax_money;
    }

    public String getAfter_tax_money() {
        return after_tax_money;
    }

    public void setAfter_tax_money(String after_tax_money) {
        this.after_tax_money = after_tax_money;
    }

    public String getHand_out_time() {
        return hand_out_time;
    }

    public void setHand_out_time(String hand_out_time) {
        this.hand_out_time = hand_out_time;
    }
}
