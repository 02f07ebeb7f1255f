/*
 * Gathers one agent's profile in a single Serializable object: identity and contact fields, level,
 * store, office and district placement, identity-card and bank details, and a long run of int
 * switches named show_* and is_*. Each method is a plain getter or setter over one field; nothing
 * is computed, validated or cross-checked. Until its setters run, an object from the implicit
 * no-argument constructor reads 0 for every int and null for every string. Because it implements
 * Serializable, writing it carries all of these fields together, card and bank strings included.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AgentInfo implements Serializable {

    /**
     * The agent's own int id, separate from store_id, office_id and district_id below.
     */
    private int id;
    private String name;
    private String phone;
    private String img;
    /**
     * level and level_name are stored separately and setting one does not update the other, so
     * level 2 can sit beside any name at all.
     */
    private int level;
    private String level_name;
    /**
     * store_id and store_name are likewise independent; nothing keeps the name matching the id.
     */
    private int store_id;
    private String store_name;
    /**
     * office_id and district_id read 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int office_id;
    private int district_id;
    /**
     * Position, auth group and grade come only as names; this class has no ids for them.
     */
    private String position_name;
    private String auth_group_name;
    private String grade_name;
    /**
     * An int code; any value is accepted and nothing here branches on it.
     */
    private int clock_in_type;
    /**
     * An int with no range check.
     */
    private int oa_view_permissions;
    /**
     * amercement and amercementManage are camelCase, unlike the snake_case fields around them;
     * renaming either changes the field names Java serialization records for this class.
     */
    private int amercement;
    private int amercementManage;
    /**
     * The card number, name, address and two image strings are plain text with no format check.
     */
    private String id_card;
    private String id_card_name;
    private String id_card_address;
    private String id_card_image_front;
    private String id_card_image_back;
    /**
     * Validity start and end are strings; nothing checks that the end falls after the start.
     */
    private String validity_date_start;
    private String validity_date_end;
    /**
     * emergency_contact and urgency_phone are set separately, and relation is an int code kept
     * beside them with no link to either.
     */
    private String emergency_contact;
    private String urgency_phone;
    private int relation;
    /**
     * account, card_no, bank, bank_name and bank_code partly match the fields of AgentBankBean,
     * but the two classes share no code, so updating one object leaves the other as it was.
     */
    private String account;
    private String card_no;
    private String bank;
    private String bank_name;
    private String bank_code;
    /**
     * show_daily, show_cost_list and show_auth_group are int switches; any value is stored, and an
     * unset one reads 0.
     */
    private int show_daily;
    private int show_cost_list;
    private int show_auth_group;
    /**
     * An int code that no other setter touches; it changes only through setUpdate_status.
     */
    private int update_status;
    /**
     * From here on each is_* field is an independent int: setting one never changes another, and
     * all read 0 until set.
     */
    private int is_banding;
    private int is_read_daily;
    private int is_read_other;
    private int is_invoice;
    private int is_store_inventory;
    private int is_office_inventory;
    private int is_look_user;
    private int is_look_shop;
    private int is_candidate;
    private int is_manage_phone;
    private int is_show_agreement_broker;
    /**
     * Separate from the amercement and amercementManage ints above, so the three can disagree, for
     * example 1 here while amercement reads 0.
     */
    private int is_can_add_amercement;
    /**
     * The brand fields are independent ints; is_show_brand may read 0 while is_show_add_brand
     * reads 1, and nothing here reconciles them.
     */
    private int is_can_binding_brand_client;
    private int is_brand_detail;
    private int is_show_add_brand;
    private int is_show_brand;
    private int is_add_clock_in_remark;
    private int is_apply_for_agent_status;
    private int is_edit_store;
    private int is_hand_out_money;
    private int is_supplement;
    /**
     * Returned exactly as set, with no derivation from other fields.
     */
    private int is_leave;
    /**
     * The only is-prefixed field in camelCase; its accessors are getIsShowPushStoreRecord and
     * setIsShowPushStoreRecord, so a search for an is_show_push form finds nothing.
     */
    private int isShowPushStoreRecord;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getAuth_group_name() {
        return auth_group_name;
    }

    public void setAuth_group_name(String auth_group_name) {
        this.auth_group_name = auth_group_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getClock_in_type() {
        return clock_in_type;
    }

    public void setClock_in_type(int clock_in_type) {
        this.clock_in_type = clock_in_type;
    }

    public int getOa_view_permissions() {
        return oa_view_permissions;
    }

    public void setOa_view_permissions(int oa_view_permissions) {
        this.oa_view_permissions = oa_view_permissions;
    }

    public int getAmercement() {
        return amercement;
    }

    public void setAmercement(int amercement) {
        this.amercement = amercement;
    }

    public int getAmercementManage() {
        return amercementManage;
    }

    public void setAmercementManage(int amercementManage) {
        this.amercementManage = amercementManage;
    }

    public String getId_card() {
        return id_card;
    }

    /**
     * Stores the string as given, null or blank included.
     */
    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_name() {
        return id_card_name;
    }

    public void setId_card_name(String id_card_name) {
        this.id_card_name = id_card_name;
    }

    public String getId_card_address() {
        return id_card_address;
    }

    public void setId_card_address(String id_card_address) {
        this.id_card_address = id_card_address;
    }

    public String getId_card_image_front() {
        return id_card_image_front;
    }

    public void setId_card_image_front(String id_card_image_front) {
        this.id_card_image_front = id_card_image_front;
    }

    public String getId_card_image_back() {
        return id_card_image_back;
    }

    public void setId_card_image_back(String id_card_image_back) {
        this.id_card_image_back = id_card_image_back;
    }

    public String getValidity_date_start() {
        return validity_date_start;
    }

    public void setValidity_date_start(String validity_date_start) {
        this.validity_date_start = validity_date_start;
    }

    public String getValidity_date_end() {
        return validity_date_end;
    }

    public void setValidity_date_end(String validity_date_end) {
        this.validity_date_end = validity_date_end;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }

    public void setEmergency_contact(String emergency_contact) {
        this.emergency_contact = emergency_contact;
    }

    public String getUrgency_phone() {
        return urgency_phone;
    }

    public void setUrgency_phone(String urgency_phone) {
        this.urgency_phone = urgency_phone;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCard_no() {
        return card_no;
    }

    /**
     * Stores the card number text unchanged, so leading zeros and spacing are kept.
     */
    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public int getShow_daily() {
        return show_daily;
    }

    public void setShow_daily(int show_daily) {
        this.show_daily = show_daily;
    }

    public int getShow_cost_list() {
        return show_cost_list;
    }

    public void setShow_cost_list(int show_cost_list) {
        this.show_cost_list = show_cost_list;
    }

    public int getShow_auth_group() {
        return show_auth_group;
    }

    public void setShow_auth_group(int show_auth_group) {
        this.show_auth_group = show_auth_group;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public int getIs_banding() {
        return is_banding;
    }

    public void setIs_banding(int is_banding) {
        this.is_banding = is_banding;
    }

    public int getIs_read_daily() {
        return is_read_daily;
    }

    public void setIs_read_daily(int is_read_daily) {
        this.is_read_daily = is_read_daily;
    }

    public int getIs_read_other() {
        return is_read_other;
    }

    public void setIs_read_other(int is_read_other) {
        this.is_read_other = is_read_other;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public int getIs_store_inventory() {
        return is_store_inventory;
    }

    public void setIs_store_inventory(int is_store_inventory) {
        this.is_store_inventory = is_store_inventory;
    }

    public int getIs_office_inventory() {
        return is_office_inventory;
    }

    public void setIs_office_inventory(int is_office_inventory) {
        this.is_office_inventory = is_office_inventory;
    }

    public int getIs_look_user() {
        return is_look_user;
    }

    public void setIs_look_user(int is_look_user) {
        this.is_look_user = is_look_user;
    }

    public int getIs_look_shop() {
        return is_look_shop;
    }

    public void setIs_look_shop(int is_look_shop) {
        this.is_look_shop = is_look_shop;
    }

    public int getIs_candidate() {
        return is_candidate;
    }

    public void setIs_candidate(int is_candidate) {
        this.is_candidate = is_candidate;
    }

    public int getIs_manage_phone() {
        return is_manage_phone;
    }

    public void setIs_manage_phone(int is_manage_phone) {
        this.is_manage_phone = is_manage_phone;
    }

    public int getIs_show_agreement_broker() {
        return is_show_agreement_broker;
    }

    public void setIs_show_agreement_broker(int is_show_agreement_broker) {
        this.is_show_agreement_broker = is_show_agreement_broker;
    }

    public int getIs_can_add_amercement() {
        return is_can_add_amercement;
    }

    public void setIs_can_add_amercement(int is_can_add_amercement) {
        this.is_can_add_amercement = is_can_add_amercement;
    }

    public int getIs_can_binding_brand_client() {
        return is_can_binding_brand_client;
    }

    public void setIs_can_binding_brand_client(int is_can_binding_brand_client) {
        this.is_can_binding_brand_client = is_can_binding_brand_client;
    }

    public int getIs_brand_detail() {
        return is_brand_detail;
    }

    public void setIs_brand_detail(int is_brand_detail) {
        this.is_brand_detail = is_brand_detail;
    }

    public int getIs_show_add_brand() {
        return is_show_add_brand;
    }

    public void setIs_show_add_brand(int is_show_add_brand) {
        this.is_show_add_brand = is_show_add_brand;
    }

    public int getIs_show_brand() {
        return is_show_brand;
    }

    public void setIs_show_brand(int is_show_brand) {
        this.is_show_brand = is_show_brand;
    }

    public int getIs_add_clock_in_remark() {
        return is_add_clock_in_remark;
    }

    public void setIs_add_clock_in_remark(int is_add_clock_in_remark) {
        this.is_add_clock_in_remark = is_add_clock_in_remark;
    }

    public int getIs_apply_for_agent_status() {
        return is_apply_for_agent_status;
    }

    public void setIs_apply_for_agent_status(int is_apply_for_agent_status) {
        this.is_apply_for_agent_status = is_apply_for_agent_status;
    }

    public int getIs_edit_store() {
        return is_edit_store;
    }

    public void setIs_edit_store(int is_edit_store) {
        this.is_edit_store = is_edit_store;
    }

    public int getIs_hand_out_money() {
        return is_hand_out_money;
    }

    public void setIs_hand_out_money(int is_hand_out_money) {
        this.is_hand_out_money = is_hand_out_money;
    }

    public int getIs_supplement() {
        return is_supplement;
    }

    public void setIs_supplement(int is_supplement) {
        this.is_supplement = is_supplement;
    }

    public int getIs_leave() {
        return is_leave;
    }

    public void setIs_leave(int is_leave) {
        this.is_leave = is_leave;
    }

    /**
     * Returns the stored int as is, 0 if never set.
     */
    public int getIsShowPushStoreRecord() {
        return isShowPushStoreRecord;
    }

    public void setIsShowPushStoreRecord(int isShowPushStoreRecord) {
        this.isShowPushStoreRecord = isShowPushStoreRecord;
    }
}
