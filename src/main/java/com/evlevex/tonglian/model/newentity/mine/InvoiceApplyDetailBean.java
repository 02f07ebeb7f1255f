/*
 * Describes one invoice application. It holds an int id and status, a separate text check_status,
 * and int codes for invoice type, company, object, collection and deduction. It also has the five
 * company billing fields, linked order and house ids, amounts and names as text, dates, one
 * img_path string and three lists. img and finance_img share the nested ImgBean type of id plus
 * name. check_time_line holds CheckTimeLineBean entries, each with a text name, status and time.
 * Every accessor reads or writes its field as given, with no checks, and the list getters return
 * the stored list itself.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class InvoiceApplyDetailBean implements Serializable {

    private int id;
    /**
     * status is an int while check_status is a String. They are set independently, and nothing
     * here keeps them consistent.
     */
    private int status;
    private String check_status;
    /**
     * invoice_type, invoice_company and invoice_object are bare int codes. 0 is both the default
     * when unset and a possible real value.
     */
    private int invoice_type;
    private int invoice_company;
    private int invoice_object;
    private String invoice_title;
    private String invoice_no;
    private String address_and_phone;
    private String opening_bank;
    private String bank_no;
    /**
     * is_collection is an int, not a boolean. collection_intro is separate text that is not
     * cleared or checked when is_collection changes.
     */
    private int is_collection;
    private String collection_intro;
    /**
     * An int code with no range check here.
     */
    private int deduction_type;
    /**
     * order_id and house_id are plain ints that default to 0. Nothing here checks that
     * house_address matches house_id.
     */
    private int order_id;
    private int house_id;
    private String house_address;
    private String report_agent_name;
    /**
     * Both amounts are text; compare them numerically after parsing, e.g. new
     * BigDecimal("1200.00") against new BigDecimal("950"). As strings, "950" sorts after
     * "1200.00".
     */
    private String transaction_price;
    private String invoice_money;
    private String agent_name;
    private String case_agent_str;
    private String date;
    private String create_time;
    /**
     * A single string kept apart from the img list; setting one does not update the other.
     */
    private String img_path;
    private List<ImgBean> img;
    /**
     * Uses the same ImgBean type as img, so entries can move between the two lists without
     * conversion.
     */
    private List<ImgBean> finance_img;
    /**
     * Entries keep the order of the list passed in; nothing here sorts them. Because time is text,
     * sorting by it needs parsing.
     */
    private List<CheckTimeLineBean> check_time_line;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public int getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(int invoice_company) {
        this.invoice_company = invoice_company;
    }

    public int getInvoice_object() {
        return invoice_object;
    }

    public void setInvoice_object(int invoice_object) {
        this.invoice_object = invoice_object;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getAddress_and_phone() {
        return address_and_phone;
    }

    public void setAddress_and_phone(String address_and_phone) {
        this.address_and_phone = address_and_phone;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getCollection_intro() {
        return collection_intro;
    }

    public void setCollection_intro(String collection_intro) {
        this.collection_intro = collection_intro;
    }

    public int getDeduction_type() {
        return deduction_type;
    }

    public void setDeduction_type(int deduction_type) {
        this.deduction_type = deduction_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getReport_agent_name() {
        return report_agent_name;
    }

    public void setReport_agent_name(String report_agent_name) {
        this.report_agent_name = report_agent_name;
    }

    public String getTransaction_price() {
        return transaction_price;
    }

    public void setTransaction_price(String transaction_price) {
        this.transaction_price = transaction_price;
    }

    public String getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(String invoice_money) {
        this.invoice_money = invoice_money;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCase_agent_str() {
        return case_agent_str;
    }

    public void setCase_agent_str(String case_agent_str) {
        this.case_agent_str = case_agent_str;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public List<ImgBean> getFinance_img() {
        return finance_img;
    }

    public void setFinance_img(List<ImgBean> finance_img) {
        this.finance_img = finance_img;
    }

    public List<CheckTimeLineBean> getCheck_time_line() {
        return check_time_line;
    }

    public void setCheck_time_line(List<CheckTimeLineBean> check_time_line) {
        this.check_time_line = check_time_line;
    }

    /**
     * A different type from FineListBean.ImgBean, which stores image_path instead of id and name.
     */
    public static class ImgBean implements Serializable {

        private int id;
        private String name;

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
    }

    /**
     * status here is a String, unlike the outer int status, so the two can't be compared directly.
     */
    public static class CheckTimeLineBean implements Serializable {

        private String name;
        private String status;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
