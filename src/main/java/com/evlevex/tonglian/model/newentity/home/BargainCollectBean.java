/*
 * Holds one collection record tied to a bargain. It has its own id, the bargain_id it belongs to,
 * the amount as text, and int codes for type, source and refund state. It also has a name, a store
 * name, and creation and income times.
 */
package com.evlevex.tonglian.model.newentity.home;

public class BargainCollectBean {

    private int id;
    private int bargain_id;
    /**
     * Money is text, so a total such as "1200.50" plus "300" must be parsed to a number before it
     * can be added.
     */
    private String money;
    private int type;
    private int source;
    /**
     * Refund state is an int flag rather than a boolean, and 0 is also its value when nothing is
     * set.
     */
    private int is_refund;
    private String name;
    private String store_name;
    private String create_time;
    /**
     * income_time is separate from create_time, and either one stays null if it is not supplied.
     */
    private String income_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }
}
