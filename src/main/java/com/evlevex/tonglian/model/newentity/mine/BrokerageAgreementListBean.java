/*
 * Holds one Serializable agreement entry: an id, a creation time, an agreement number and a
 * remark.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class BrokerageAgreementListBean implements Serializable {

    private int id;
    private String create_time;
    private String agreement_no;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors are named in camelCase while the fields use snake_case. Property-based binding
     * therefore sees createTime and agreementNo, and field-based binding sees create_time and
     * agreement_no.
     */
    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String createTime) {
        this.create_time = createTime;
    }

    public String getAgreementNo() {
        return agreement_no;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreement_no = agreementNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
