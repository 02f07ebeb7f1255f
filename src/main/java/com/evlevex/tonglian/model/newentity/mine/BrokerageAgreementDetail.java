/*
 * Holds one agreement record plus its list of log entries, each log entry carrying its own list of
 * images, so the data forms a three-level tree: BrokerageAgreementDetail holds LogDataDTO items,
 * which hold ImageArray items. Accessors use camelCase names over snake_case fields, so
 * getAgreementNo reads agreement_no and setStatusName writes status_name. Every level implements
 * Serializable, which Java serialization needs for the whole graph to be written.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class BrokerageAgreementDetail implements Serializable {

    private int id;
    private String agreement_no;
    /**
     * status is a numeric code and status_name its text; the two are set separately and nothing
     * here keeps them in step.
     */
    private int status;
    private String status_name;
    private String create_time;
    private String remark;
    private String agent_name;
    /**
     * Null until setLogData is called; the setter keeps the given list reference, so later changes
     * to that list show through getLogData.
     */
    private List<LogDataDTO> log_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgreementNo() {
        return agreement_no;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreement_no = agreementNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return status_name;
    }

    public void setStatusName(String statusName) {
        this.status_name = statusName;
    }

    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String createTime) {
        this.create_time = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAgentName() {
        return agent_name;
    }

    public void setAgentName(String agentName) {
        this.agent_name = agentName;
    }

    public List<LogDataDTO> getLogData() {
        return log_data;
    }

    public void setLogData(List<LogDataDTO> logData) {
        this.log_data = logData;
    }

    /**
     * Repeats create_time, remark and agent_name from the outer class, but its values are
     * independent of the outer fields.
     */
    public static class LogDataDTO implements Serializable {

        private String create_time;
        private String remark;
        private String agent_name;
        private List<ImageArray> image_array;

        public String getCreateTime() {
            return create_time;
        }

        public void setCreateTime(String createTime) {
            this.create_time = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAgentName() {
            return agent_name;
        }

        public void setAgentName(String agentName) {
            this.agent_name = agentName;
        }

        public List<ImageArray> getImageArray() {
            return image_array;
        }

        public void setImageArray(List<ImageArray> imageArray) {
            this.image_array = imageArray;
        }

        /**
         * Holds a single file name per image; the list holding these is null until setImageArray
         * is called.
         */
        public static class ImageArray implements Serializable {

            private String file_name;

            public String getFileName() {
                return file_name;
            }

            public void setFileName(String fileName) {
                this.file_name = fileName;
            }
        }
    }
}
