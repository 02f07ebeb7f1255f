/*
 * Holds a project's detail record as plain data, read and written through direct getters and
 * setters that do no checks, conversion or copying. Yes/no facts are int codes, several of them
 * documented as 0 for no and 1 for yes; since an unset int is 0, a freshly built bean reads as
 * "no" for those. Three lists hold nested FileListBean, FileListOldBean and RecordBean entries
 * that describe attached files and record entries. The class and its nested types are
 * Serializable, so serialization also needs each stored object to be serializable.
 */
package com.evlevex.tonglian.model.newentity.project;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情
 * 公用详情
 */
public class DujiaDetailBean implements Serializable {

    /**
     * A primitive int, so an unset id reads 0 and not null. The same applies to every int field in
     * this class.
     */
    private int id; //项目id
    /**
     * Dates in this class, such as this one and the agent times, are Strings with no format check.
     */
    private String seal_date;
    /**
     * Stored separately from exclusive_agent_name. Setting the id does not update the name, and
     * setting the name does not update the id.
     */
    private int exclusive_agent_id;
    private String agent_start_time;
    private String agent_end_time;
    /**
     * dish_type and dish_contract_type are int codes with no range check, so any int that is set
     * is returned unchanged.
     */
    private int dish_type;
    private int dish_contract_type;
    private int status;
    private int is_decline;
    private int house_id;
    private int is_consent_sublet;
    private String old_signer_name;
    private int signer_type;
    private int house_type;
    private int rent_type;
    /**
     * signing_start and signing_end are ints, while agent_start_time and agent_end_time are
     * Strings. Neither pair is checked for start not exceeding end.
     */
    private int signing_start;
    private int signing_end;
    /**
     * Stored as int here, whereas EditOfficeBean keeps payment_month and deposit_month as Strings,
     * so copying between the two needs conversion.
     */
    private int payment_month;
    private int deposit_month;
    /**
     * Kept as text, so whatever form the value was set in comes back unchanged.
     */
    private String increase;
    /**
     * A String here, whereas EditOfficeBean stores floor as an int.
     */
    private String floor;
    /**
     * With the codes 0 and 1 documented in these comments, an unset field reads 0 and looks the
     * same as a recorded "no", so the bean alone cannot show whether the value was ever given.
     */
    private int is_has_gas;//0无1有
    private int exhaust_fume;//0无1有
    private int running_water;//0无1有
    private int downriver;//0无1有
    private int is_power_up;//0无1有
    private int is_rest_room; //0无1有
    /**
     * Unlike the facility flags above, is_license has no documented codes. license_scope and
     * do_license_name are independent Strings that are not cleared when this flag changes.
     */
    private int is_license;
    private String license_scope;
    private String do_license_name;
    private int is_catering_license;
    /**
     * An int code with a free-text remark beside it. Neither field constrains the other.
     */
    private int company_type;
    private String company_remark;
    /**
     * transfer_money_name is kept separately and is not tied to this flag by any code here.
     */
    private int is_transfer_company;
    private String transfer_money_name;
    /**
     * is_vacancy_shop, is_vacancy_exclusive and is_vacancy_phone are three independent int flags,
     * each 0 until set.
     */
    private int is_vacancy_shop;
    private int is_vacancy_exclusive;
    private int is_vacancy_phone;
    private String exclusive_agent_name;
    /**
     * A single path String held beside the file lists. Nothing here keeps it consistent with their
     * entries.
     */
    private String file_path;
    private String seal_agent_name;
    /**
     * Documented as 0 for no and 1 for yes, so an unset bean reads as "no".
     */
    private int is_exist; //0否1是
    /**
     * file_list and file_list_old use different element classes even though both have the same
     * fields, so a list of one type cannot be assigned to the other without copying each entry.
     */
    private List<FileListBean> file_list;
    private List<FileListOldBean> file_list_old;
    /**
     * Each entry is a RecordBean whose create_time is plain text, so this class does no ordering
     * by time.
     */
    private List<RecordBean> record;
    /**
     * Prices and areas in this class are Strings that are never parsed here. A caller who needs
     * arithmetic must parse them and handle bad text.
     */
    private String owner_price;
    private String covered_area;
    private String usable_area;
    private String rent_price;
    private String management_fee;
    private String slotting_fee;
    /**
     * advertising_area_width, area_width and depth are plain Strings with no unit or number check.
     */
    private String advertising_area_width;
    private String area_width;
    private String depth;
    /**
     * electric_quantity, voltage and the gas and energy charges that follow are also plain Strings
     * with no unit or number check.
     */
    private String electric_quantity;
    private String voltage;
    private String fuel_gas_price;
    private String energy_charge;
    private String eject_smoke;
    private String commit_name;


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

    public int getIs_decline() {
        return is_decline;
    }

    public void setIs_decline(int is_decline) {
        this.is_decline = is_decline;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getIs_consent_sublet() {
        return is_consent_sublet;
    }

    public void setIs_consent_sublet(int is_consent_sublet) {
        this.is_consent_sublet = is_consent_sublet;
    }

    public String getOld_signer_name() {
        return old_signer_name;
    }

    public void setOld_signer_name(String old_signer_name) {
        this.old_signer_name = old_signer_name;
    }

    public int getSigner_type() {
        return signer_type;
    }

    public void setSigner_type(int signer_type) {
        this.signer_type = signer_type;
    }

    public int getHouse_type() {
        return house_type;
    }

    public void setHouse_type(int house_type) {
        this.house_type = house_type;
    }

    public int getRent_type() {
        return rent_type;
    }

    public void setRent_type(int rent_type) {
        this.rent_type = rent_type;
    }

    public int getSigning_start() {
        return signing_start;
    }

    public void setSigning_start(int signing_start) {
        this.signing_start = signing_start;
    }

    public int getSigning_end() {
        return signing_end;
    }

    public void setSigning_end(int signing_end) {
        this.signing_end = signing_end;
    }

    public int getPayment_month() {
        return payment_month;
    }

    public void setPayment_month(int payment_month) {
        this.payment_month = payment_month;
    }

    public int getDeposit_month() {
        return deposit_month;
    }

    public void setDeposit_month(int deposit_month) {
        this.deposit_month = deposit_month;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getIs_has_gas() {
        return is_has_gas;
    }

    public void setIs_has_gas(int is_has_gas) {
        this.is_has_gas = is_has_gas;
    }

    public int getExhaust_fume() {
        return exhaust_fume;
    }

    public void setExhaust_fume(int exhaust_fume) {
        this.exhaust_fume = exhaust_fume;
    }

    public int getRunning_water() {
        return running_water;
    }

    public void setRunning_water(int running_water) {
        this.running_water = running_water;
    }

    public int getDownriver() {
        return downriver;
    }

    public void setDownriver(int downriver) {
        this.downriver = downriver;
    }

    public int getIs_power_up() {
        return is_power_up;
    }

    public void setIs_power_up(int is_power_up) {
        this.is_power_up = is_power_up;
    }

    public int getIs_rest_room() {
        return is_rest_room;
    }

    public void setIs_rest_room(int is_rest_room) {
        this.is_rest_room = is_rest_room;
    }

    public int getIs_license() {
        return is_license;
    }

    public void setIs_license(int is_license) {
        this.is_license = is_license;
    }

    public String getLicense_scope() {
        return license_scope;
    }

    public void setLicense_scope(String license_scope) {
        this.license_scope = license_scope;
    }

    public String getDo_license_name() {
        return do_license_name;
    }

    public void setDo_license_name(String do_license_name) {
        this.do_license_name = do_license_name;
    }

    public int getIs_catering_license() {
        return is_catering_license;
    }

    public void setIs_catering_license(int is_catering_license) {
        this.is_catering_license = is_catering_license;
    }

    public int getCompany_type() {
        return company_type;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public String getCompany_remark() {
        return company_remark;
    }

    public void setCompany_remark(String company_remark) {
        this.company_remark = company_remark;
    }

    public int getIs_transfer_company() {
        return is_transfer_company;
    }

    public void setIs_transfer_company(int is_transfer_company) {
        this.is_transfer_company = is_transfer_company;
    }

    public String getTransfer_money_name() {
        return transfer_money_name;
    }

    public void setTransfer_money_name(String transfer_money_name) {
        this.transfer_money_name = transfer_money_name;
    }

    public int getIs_vacancy_shop() {
        return is_vacancy_shop;
    }

    public void setIs_vacancy_shop(int is_vacancy_shop) {
        this.is_vacancy_shop = is_vacancy_shop;
    }

    public int getIs_vacancy_exclusive() {
        return is_vacancy_exclusive;
    }

    public void setIs_vacancy_exclusive(int is_vacancy_exclusive) {
        this.is_vacancy_exclusive = is_vacancy_exclusive;
    }

    public int getIs_vacancy_phone() {
        return is_vacancy_phone;
    }

    public void setIs_vacancy_phone(int is_vacancy_phone) {
        this.is_vacancy_phone = is_vacancy_phone;
    }

    public String getExclusive_agent_name() {
        return exclusive_agent_name;
    }

    public void setExclusive_agent_name(String exclusive_agent_name) {
        this.exclusive_agent_name = exclusive_agent_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getSeal_agent_name() {
        return seal_agent_name;
    }

    public void setSeal_agent_name(String seal_agent_name) {
        this.seal_agent_name = seal_agent_name;
    }

    public int getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this bean.
     */
    public List<FileListBean> getFile_list() {
        return file_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setFile_list(List<FileListBean> file_list) {
        this.file_list = file_list;
    }

    public List<FileListOldBean> getFile_list_old() {
        return file_list_old;
    }

    public void setFile_list_old(List<FileListOldBean> file_list_old) {
        this.file_list_old = file_list_old;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * Replaces the whole list. Earlier entries are not kept.
     */
    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public String getOwner_price() {
        return owner_price;
    }

    public void setOwner_price(String owner_price) {
        this.owner_price = owner_price;
    }

    public String getCovered_area() {
        return covered_area;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public String getUsable_area() {
        return usable_area;
    }

    public void setUsable_area(String usable_area) {
        this.usable_area = usable_area;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getManagement_fee() {
        return management_fee;
    }

    public void setManagement_fee(String management_fee) {
        this.management_fee = management_fee;
    }

    public String getSlotting_fee() {
        return slotting_fee;
    }

    public void setSlotting_fee(String slotting_fee) {
        this.slotting_fee = slotting_fee;
    }

    public String getAdvertising_area_width() {
        return advertising_area_width;
    }

    public void setAdvertising_area_width(String advertising_area_width) {
        this.advertising_area_width = advertising_area_width;
    }

    public String getArea_width() {
        return area_width;
    }

    public void setArea_width(String area_width) {
        this.area_width = area_width;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getElectric_quantity() {
        return electric_quantity;
    }

    public void setElectric_quantity(String electric_quantity) {
        this.electric_quantity = electric_quantity;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getFuel_gas_price() {
        return fuel_gas_price;
    }

    public void setFuel_gas_price(String fuel_gas_price) {
        this.fuel_gas_price = fuel_gas_price;
    }

    public String getEnergy_charge() {
        return energy_charge;
    }

    public void setEnergy_charge(String energy_charge) {
        this.energy_charge = energy_charge;
    }

    public String getEject_smoke() {
        return eject_smoke;
    }

    public void setEject_smoke(String eject_smoke) {
        this.eject_smoke = eject_smoke;
    }

    public String getCommit_name() {
        return commit_name;
    }

    public void setCommit_name(String commit_name) {
        this.commit_name = commit_name;
    }


    /**
     * Describes one entry of file_list by id, file name and an int type code. It is Serializable
     * because the outer bean holds it in a list.
     */
    public static class FileListBean implements Serializable {
        /**
         * id : 5
         * file_name :
         * type : 1
         */

        private int id;
        private String file_name;
        /**
         * An int code with no range check, which reads 0 if never set.
         */
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Has the same three fields as FileListBean but is a separate class, used only as the element
     * type of file_list_old.
     */
    public static class FileListOldBean implements Serializable {
        /**
         * id : 1
         * file_name : uploadfile1_form_house_old_1558950103.png
         * type : 1
         */

        private int id;
        private String file_name;
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One entry of the record list: an int type plus name, remark and creation time, all stored as
     * given.
     */
    public static class RecordBean implements Serializable {

        private int type;
        private String name;
        private String remark;
        /**
         * Held as text, so any sorting by time has to parse it first.
         */
        private String create_time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }


}
