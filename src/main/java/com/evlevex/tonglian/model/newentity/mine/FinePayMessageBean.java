/*
 * Carries four String values through plain setters and getters, with no checks or conversion. An
 * unset field reads back as null, and tranamt, held as text, keeps its exact format, such as
 * "0100", rather than becoming a number.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class FinePayMessageBean implements Serializable {

    private String extendfield;
    private String merid;
    private String payinfo;
    private String tranamt;

    public String getExtendfield() {
        return extendfield;
    }

    public void setExtendfield(String extendfield) {
        this.extendfield = extendfield;
    }

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public String getTranamt() {
        return tranamt;
    }

    public void setTranamt(String tranamt) {
        this.tranamt = tranamt;
    }
}
