/*
 * Holds one record of a payer and payee, a type and status code with a type name, several money
 * strings, dates, remarks and settlement data, plus two nested objects, MergeInfoBean and
 * CancelInfoBean. Every money and date value is a String, so no totals or comparisons are computed
 * here and callers must parse them. A boolean check field, exposed as isCheck, sits beside the
 * other values and defaults to false. All classes implement Serializable, so both nested objects
 * are written along with the record.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class DailyManageFine implements Serializable {

    /**
     * The int ids id, agent_id, payee_id and merge_id all read 0 until set.
     */
    private int id;
    private int agent_id;
    private String agent_name;
    private int payee_id;
    private String payee_name;
    /**
     * type and type_name are set independently; changing the code does not update the name.
     */
    private int type;
    private String type_name;
    /**
     * Numeric status code with no range enforced by setStatus.
     */
    private int status;
    /**
     * money, money_sum and pay_money are three separate strings; none is computed from the others,
     * so money_sum is not kept equal to any sum here.
     */
    private String money;
    private String money_sum;
    private String pay_money;
    private String pay_time;
    private String create_time;
    /**
     * The penalty start and end dates are independent strings, with no check that the end follows
     * the start.
     */
    private String penalty_date;
    private String penalty_date_end;
    private String remarks;
    private String target;
    /**
     * deduction, penalty_standard and forfeit_penalty are plain strings with no link to the money
     * fields.
     */
    private String deduction;
    private String penalty_standard;
    private String forfeit_penalty;
    /**
     * merge_id and merge_info are separate fields; setting merge_id does not load or create a
     * MergeInfoBean, and nothing checks that merge_info's id matches it.
     */
    private int merge_id;
    /**
     * Null until setMerge_info, so callers reading its fields must check for null first.
     */
    private MergeInfoBean merge_info;
    private String trade_no;
    /**
     * An int flag, not a boolean; settlement_time is a separate string and is not cleared or set
     * when this value changes.
     */
    private int is_settlement;
    private String settlement_time;
    /**
     * Null until setCancel_info; the bean stores the object reference passed in, so later edits to
     * that object show here.
     */
    private CancelInfoBean cancel_info;
    /**
     * Primitive boolean, false until setCheck(true) is called.
     */
    private boolean check;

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

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public int getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(int payee_id) {
        this.payee_id = payee_id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public void setMoney_sum(String money_sum) {
        this.money_sum = money_sum;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPenalty_date() {
        return penalty_date;
    }

    public void setPenalty_date(String penalty_date) {
        this.penalty_date = penalty_date;
    }

    public String getPenalty_date_end() {
        return penalty_date_end;
    }

    public void setPenalty_date_end(String penalty_date_end) {
        this.penalty_date_end = penalty_date_end;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getPenalty_standard() {
        return penalty_standard;
    }

    public void setPenalty_standard(String penalty_standard) {
        this.penalty_standard = penalty_standard;
    }

    public String getForfeit_penalty() {
        return forfeit_penalty;
    }

    public void setForfeit_penalty(String forfeit_penalty) {
        this.forfeit_penalty = forfeit_penalty;
    }

    public int getMerge_id() {
        return merge_id;
    }

    public void setMerge_id(int merge_id) {
        this.merge_id = merge_id;
    }

    public MergeInfoBean getMerge_info() {
        return merge_info;
    }

    public void setMerge_info(MergeInfoBean merge_info) {
        this.merge_info = merge_info;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public int getIs_settlement() {
        return is_settlement;
    }

    public void setIs_settlement(int is_settlement) {
        this.is_settlement = is_settlement;
    }

    public String getSettlement_time() {
        return settlement_time;
    }

    public void setSettlement_time(String settlement_time) {
        this.settlement_time = settlement_time;
    }

    public CancelInfoBean getCancel_info() {
        return cancel_info;
    }

    public void setCancel_info(CancelInfoBean cancel_info) {
        this.cancel_info = cancel_info;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Holds a merged amount as text with its own id and creation time, which are separate from the
     * outer record's id and create_time.
     */
    public static class MergeInfoBean implements Serializable {

        private int id;
        private String merge_money;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMerge_money() {
            return merge_money;
        }

        public void setMerge_money(String merge_money) {
            this.merge_money = merge_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * Holds who and when for a cancellation plus a remark, with field names matching the outer
     * record's create_time and agent_name but separate values.
     */
    public static class CancelInfoBean implements Serializable {

        private String create_time;
        private String agent_name;
        private String remark;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
