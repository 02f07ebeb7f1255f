/*
 * Holds one record as plain fields, each with a getter and a setter, laid out after the sample
 * JSON in the class comment. The attached files are carried as a list of nested FileArrayBean
 * objects. No method reads or changes any other field, so the record enforces no consistency:
 * values come in through setters or a field-binding mapper and go out unchanged through getters.
 * Both classes are Serializable, so the whole graph can go through Java serialization, list
 * elements included.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes older serialized copies fail to load.
 */
public class DujiaRequesBean implements Serializable {


    /**
     * decline_content : 77
     * decline_agent_name : 箱包
     * decline_create_time : 11
     * is_decline : 0
     * id : 3
     * seal_date : 1
     * exclusive_agent_id : 1
     * agent_start_time : 222
     * agent_end_time : 111
     * dish_type : 1
     * dish_contract_type : 1
     * status : 1
     * exclusive_agent_name : 地址
     * status_name : 较好
     * dish_contract_type_name : 而我
     * file_array : [{"id":"1212","file_name":"地还是"},{"id":"213","file_name":"徐悦"}]
     */

    private String decline_content;   //拒绝理由
    private String decline_agent_name; //代理商名字
    /**
     * Time values are kept as String and never parsed here, so whatever format arrives is returned
     * unchanged, and conversion is left to callers.
     */
    private String decline_create_time;  //拒绝时间
    /**
     * Stays 0 when the key is absent, because int fields start at zero, so an unset flag and an
     * explicit 0 look the same.
     */
    private int is_decline;  //是否拒绝
    private int id;   //独家申请id
    private String seal_date;  //盖章时间
    private int exclusive_agent_id;  //独家代理id
    private String agent_start_time;  //代理开始时间
    private String agent_end_time;  //代理结束时间
    private int dish_type;
    private int dish_contract_type;
    /**
     * status and status_name travel side by side as an int code and a text, and setting one never
     * updates the other, so a caller that changes the code must also set the name.
     */
    private int status;
    private String exclusive_agent_name;
    private String status_name;
    /**
     * Stored independently of dish_contract_type, so the two can disagree if only one is set.
     */
    private String dish_contract_type_name;
    /**
     * Null until set, not an empty list, so callers that iterate must check for null first. The
     * setter keeps the caller's list reference itself, so later changes to that list show through
     * here.
     */
    private List<FileArrayBean> file_array;

    public String getDecline_content() {
        return decline_content;
    }

    public void setDecline_content(String decline_content) {
        this.decline_content = decline_content;
    }

    public String getDecline_agent_name() {
        return decline_agent_name;
    }

    public void setDecline_agent_name(String decline_agent_name) {
        this.decline_agent_name = decline_agent_name;
    }

    public String getDecline_create_time() {
        return decline_create_time;
    }

    public void setDecline_create_time(String decline_create_time) {
        this.decline_create_time = decline_create_time;
    }

    public int getIs_decline() {
        return is_decline;
    }

    public void setIs_decline(int is_decline) {
        this.is_decline = is_decline;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeal_date() {
        return seal_date;
    }

    public void setSeal_date(String seal_date) {
        this.seal_date = seal_date;
    }

    public int getExclusive_agent_id() {
        return exclusive_agent_id;
    }

    public void setExclusive_agent_id(int exclusive_agent_id) {
        this.exclusive_agent_id = exclusive_agent_id;
    }

    public String getAgent_start_time() {
        return agent_start_time;
    }

    public void setAgent_start_time(String agent_start_time) {
        this.agent_start_time = agent_start_time;
    }

    public String getAgent_end_time() {
        return agent_end_time;
    }

    public void setAgent_end_time(String agent_end_time) {
        this.agent_end_time = agent_end_time;
    }

    public int getDish_type() {
        return dish_type;
    }

    public void setDish_type(int dish_type) {
        this.dish_type = dish_type;
    }

    public int getDish_contract_type() {
        return dish_contract_type;
    }

    public void setDish_contract_type(int dish_contract_type) {
        this.dish_contract_type = dish_contract_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExclusive_agent_name() {
        return exclusive_agent_name;
    }

    public void setExclusive_agent_name(String exclusive_agent_name) {
        this.exclusive_agent_name = exclusive_agent_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getDish_contract_type_name() {
        return dish_contract_type_name;
    }

    public void setDish_contract_type_name(String dish_contract_type_name) {
        this.dish_contract_type_name = dish_contract_type_name;
    }

    public List<FileArrayBean> getFile_array() {
        return file_array;
    }

    public void setFile_array(List<FileArrayBean> file_array) {
        this.file_array = file_array;
    }

    /**
     * Must itself be Serializable, because serializing the outer object also writes each list
     * element, and a non-serializable element would throw NotSerializableException.
     */
    public static class FileArrayBean implements Serializable{
        /**
         * id : 1212
         * file_name : 地还是
         */

        private int id;  //文件id
        private String file_name;  //文件名

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
