/*
 * Describes one fine entry with numeric id, type and status codes, submitter details, several
 * amounts and text fields, and three nested parts. These are an ExtBean with a time range and
 * target values, a MergeInfoBean with a merged amount, and a list of ImgBean image paths. The
 * setters store the references they are given, and the getters return those same references. So
 * editing the returned ext, merge_info or img list changes this object too. Object fields that are
 * never set are null, and int fields that are never set are 0.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class FineListBean implements Serializable {

    private int id;
    /**
     * type and type_name are set independently. Nothing here keeps the code and its label in step,
     * so updating one without the other leaves them disagreeing.
     */
    private int type;
    private String type_name;
    /**
     * A bare int code that defaults to 0, so an unset status reads the same as an explicit 0.
     */
    private int status;
    private String create_time;
    private int submit_agent_id;
    private String submit_agent_name;
    private String submit_agent_phone;
    /**
     * Amounts are text; sum or compare them only after parsing, for example as BigDecimal. As
     * strings, "9.5" sorts after "10".
     */
    private String money;
    private String money_sum;
    private String remarks;
    private String forfeit_penalty;
    private ExtBean ext;
    /**
     * merge_id and merge_info are independent fields. merge_id may be non-zero while merge_info is
     * null, so read merge_info with a null check.
     */
    private int merge_id;
    private MergeInfoBean merge_info;
    private String trade_no;
    private List<ImgBean> img;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getSubmit_agent_id() {
        return submit_agent_id;
    }

    public void setSubmit_agent_id(int submit_agent_id) {
        this.submit_agent_id = submit_agent_id;
    }

    public String getSubmit_agent_name() {
        return submit_agent_name;
    }

    public void setSubmit_agent_name(String submit_agent_name) {
        this.submit_agent_name = submit_agent_name;
    }

    public String getSubmit_agent_phone() {
        return submit_agent_phone;
    }

    public void setSubmit_agent_phone(String submit_agent_phone) {
        this.submit_agent_phone = submit_agent_phone;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getForfeit_penalty() {
        return forfeit_penalty;
    }

    public void setForfeit_penalty(String forfeit_penalty) {
        this.forfeit_penalty = forfeit_penalty;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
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

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * participation is the only int in this group; the rest are text. Ordering start_time against
     * end_time needs parsing, and nothing checks that start comes first.
     */
    public static class ExtBean implements Serializable {

        private String start_time;
        private String end_time;
        private String standard;
        private String objective;
        private int participation;
        private String complete;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public int getParticipation() {
            return participation;
        }

        public void setParticipation(int participation) {
            this.participation = participation;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }
    }

    /**
     * Holds its own id, separate from the outer merge_id; the two are never compared or synced
     * here.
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

        /**
         * The merged amount is text, like the outer money fields, so it needs parsing before
         * arithmetic.
         */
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
     * A different type from InvoiceApplyDetailBean.ImgBean, which has id and name instead of
     * image_path, so the two can't be swapped.
     */
    public static class ImgBean implements Serializable {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
