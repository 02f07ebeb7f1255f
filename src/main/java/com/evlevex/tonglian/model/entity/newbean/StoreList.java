/*
 * Holds one record's values as a plain mutable bean: seventy-one private fields, each with a
 * getter and a setter, and a toString that prints every field. Callers fill an instance through
 * the setters and read it back through the getters, and the class never validates, converts or
 * derives anything along the way. Some fields are typed String and others Object, and that choice
 * fixes what the accessors accept and how toString quotes the value. Instances can also be written
 * with Java serialization.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * adding, removing or retyping any field makes instances serialized before the change fail to read
 * back with InvalidClassException. No constructor is declared, so the implicit no-argument one
 * leaves every field null. equals and hashCode are not overridden, so two instances holding
 * identical values are unequal and hash differently, and sets or map keys treat each instance as
 * distinct.
 */
public class StoreList implements Serializable {
    /**
     * Each field starts null and stays null until its setter runs. A getter returns exactly the
     * reference last passed to its setter, with no copying or trimming.
     */
    private String id;
    private String agent_id;
    private String title;
    private String address;
    private String province;
    private String city;
    private String disc;
    private String disccircles;
    /**
     * Object-typed fields like this one accept a value of any runtime type. For Java
     * serialization, whatever is stored must itself be Serializable or null, or writing the bean
     * throws NotSerializableException at that field.
     */
    private Object opentime;
    private Object committime;
    private Object developer;
    private Object wuye;
    /**
     * String fields keep text exactly as set, so "12.5" and "12.50" stay distinct and an empty
     * string is not the same as null. Any arithmetic needs parsing by the caller, which throws
     * NumberFormatException on non-numeric text.
     */
    private String area;
    /**
     * room_area2 is an Object while room_area further down is a String. The two are independent
     * fields with separate accessors, and setting one never touches the other.
     */
    private Object room_area2;
    private Object totalhouse;
    private Object rate;
    private Object rate1;
    private Object stops;
    /**
     * price is a String while price2 below is an Object. Changing either type changes its accessor
     * signatures and the serialized form, so every caller and any previously serialized data are
     * affected.
     */
    private String price;
    private Object price2;
    private Object editor;
    private Object unit_price;
    private Object type;
    private Object decorate;
    private Object prieod;
    private String phone;
    /**
     * The value stored here is printed by toString like every other field.
     */
    private Object password;
    private Object fee;
    private String fee_rule;
    private Object sales;
    private String sellingpoint;
    private String weilinks;
    private String salsfaqs;
    private String shuttlemastername;
    private String shuttlemasterphone;
    /**
     * Despite the is_ prefix this is a plain String, and no set of allowed values is enforced.
     * Code comparing it must agree on the exact text, since String.equals is case-sensitive and
     * treats null separately.
     */
    private String is_test;
    private String rank;
    private String tag;
    /**
     * created and modified are Strings, not date types, so no parsing happens here. Sorting them
     * compares text, which matches time order only if every value uses the same fixed-width,
     * most-significant-first layout.
     */
    private String created;
    private String modified;
    private String iscanreport;
    private String app_type;
    private String rank1;
    private String shangpu_type;
    private String show_all;
    private String management_fee;
    private Object slotting_fee;
    private Object transfer_fee;
    /**
     * room_num_left and room_num_total are Objects, so nothing here keeps one at or below the
     * other. Any such comparison needs the caller to convert both values first.
     */
    private Object room_num_left;
    private Object room_num_total;
    private String room_area;
    private String business_area;
    private Object yetai;
    private String traffic;
    private Object enter_num;
    private String business_date;
    private Object start_business_date;
    /**
     * has_gas, like has_moved below, is a free-form String despite its prefix. Any text, including
     * the empty string, is accepted.
     */
    private String has_gas;
    private String singn_rule;
    private String shangpu_tags;
    /**
     * longitude and latitude are stored as text with no range check. A caller using them as
     * coordinates must parse them and handle unparseable or out-of-range values itself.
     */
    private String longitude;
    private String latitude;
    private String has_moved;
    private String carefully_chosen;
    private String admin_id;
    private String admin;
    private String rent_type;
    private String dish;
    private String file_path;
    private String imagename;
    private String balance_num;

    /**
     * Accessor names copy the field names, underscores included, for example getAgent_id and
     * setAgent_id. Under the JavaBeans naming convention the property name comes from the method
     * name, so getAgent_id gives property "agent_id". Renaming a method renames the property that
     * convention-based tools see, even if the field keeps its name.
     */
    public String getId() { return id; }
            public void setId(String id) { this.id = id; }
    public String getAgent_id() { return agent_id; }
            public void setAgent_id(String agent_id) { this.agent_id = agent_id; }
    public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
    public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
    public String getProvince() { return province; }
            public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
            public void setCity(String city) { this.city = city; }
    public String getDisc() { return disc; }
            public void setDisc(String disc) { this.disc = disc; }
    public String getDisccircles() { return disccircles; }
            public void setDisccircles(String disccircles) { this.disccircles = disccircles; }
    /**
     * Getters for Object fields return Object, so callers must check or cast the result. A wrong
     * cast fails with ClassCastException at the caller, not here.
     */
    public Object getOpentime() { return opentime; }
            public void setOpentime(Object opentime) { this.opentime = opentime; }
    public Object getCommittime() { return committime; }
            public void setCommittime(Object committime) { this.committime = committime; }
    public Object getDeveloper() { return developer; }
            public void setDeveloper(Object developer) { this.developer = developer; }
    public Object getWuye() { return wuye; }
            public void setWuye(Object wuye) { this.wuye = wuye; }
    public String getArea() { return area; }
            public void setArea(String area) { this.area = area; }
    public Object getRoom_area2() { return room_area2; }
            public void setRoom_area2(Object room_area2) { this.room_area2 = room_area2; }
    public Object getTotalhouse() { return totalhouse; }
            public void setTotalhouse(Object totalhouse) { this.totalhouse = totalhouse; }
    public Object getRate() { return rate; }
            public void setRate(Object rate) { this.rate = rate; }
    public Object getRate1() { return rate1; }
            public void setRate1(Object rate1) { this.rate1 = rate1; }
    public Object getStops() { return stops; }
            public void setStops(Object stops) { this.stops = stops; }
    public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
    public Object getPrice2() { return price2; }
            public void setPrice2(Object price2) { this.price2 = price2; }
    public Object getEditor() { return editor; }
            public void setEditor(Object editor) { this.editor = editor; }
    public Object getUnit_price() { return unit_price; }
            public void setUnit_price(Object unit_price) { this.unit_price = unit_price; }
    public Object getType() { return type; }
            public void setType(Object type) { this.type = type; }
    public Object getDecorate() { return decorate; }
            public void setDecorate(Object decorate) { this.decorate = decorate; }
    public Object getPrieod() { return prieod; }
            public void setPrieod(Object prieod) { this.prieod = prieod; }
    public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
    /**
     * The getter and setter use Object, so any type can be stored. The value is not transformed in
     * either direction.
     */
    public Object getPassword() { return password; }
            public void setPassword(Object password) { this.password = password; }
    public Object getFee() { return fee; }
            public void setFee(Object fee) { this.fee = fee; }
    public String getFee_rule() { return fee_rule; }
            public void setFee_rule(String fee_rule) { this.fee_rule = fee_rule; }
    public Object getSales() { return sales; }
            public void setSales(Object sales) { this.sales = sales; }
    public String getSellingpoint() { return sellingpoint; }
            public void setSellingpoint(String sellingpoint) { this.sellingpoint = sellingpoint; }
    public String getWeilinks() { return weilinks; }
            public void setWeilinks(String weilinks) { this.weilinks = weilinks; }
    public String getSalsfaqs() { return salsfaqs; }
            public void setSalsfaqs(String salsfaqs) { this.salsfaqs = salsfaqs; }
    public String getShuttlemastername() { return shuttlemastername; }
            public void setShuttlemastername(String shuttlemastername) { this.shuttlemastername = shuttlemastername; }
    public String getShuttlemasterphone() { return shuttlemasterphone; }
            public void setShuttlemasterphone(String shuttlemasterphone) { this.shuttlemasterphone = shuttlemasterphone; }
    public String getIs_test() { return is_test; }
            public void setIs_test(String is_test) { this.is_test = is_test; }
    public String getRank() { return rank; }
            public void setRank(String rank) { this.rank = rank; }
    public String getTag() { return tag; }
            public void setTag(String tag) { this.tag = tag; }
    public String getCreated() { return created; }
            public void setCreated(String created) { this.created = created; }
    public String getModified() { return modified; }
            public void setModified(String modified) { this.modified = modified; }
    public String getIscanreport() { return iscanreport; }
            public void setIscanreport(String iscanreport) { this.iscanreport = iscanreport; }
    public String getApp_type() { return app_type; }
            public void setApp_type(String app_type) { this.app_type = app_type; }
    public String getRank1() { return rank1; }
            public void setRank1(String rank1) { this.rank1 = rank1; }
    public String getShangpu_type() { return shangpu_type; }
            public void setShangpu_type(String shangpu_type) { this.shangpu_type = shangpu_type; }
    public String getShow_all() { return show_all; }
            public void setShow_all(String show_all) { this.show_all = show_all; }
    public String getManagement_fee() { return management_fee; }
            public void setManagement_fee(String management_fee) { this.management_fee = management_fee; }
    /**
     * The slotting_fee and transfer_fee accessors take and return Object, while management_fee
     * just above uses String. Callers handling all three fees together must deal with both types.
     */
    public Object getSlotting_fee() { return slotting_fee; }
            public void setSlotting_fee(Object slotting_fee) { this.slotting_fee = slotting_fee; }
    public Object getTransfer_fee() { return transfer_fee; }
            public void setTransfer_fee(Object transfer_fee) { this.transfer_fee = transfer_fee; }
    public Object getRoom_num_left() { return room_num_left; }
            public void setRoom_num_left(Object room_num_left) { this.room_num_left = room_num_left; }
    public Object getRoom_num_total() { return room_num_total; }
            public void setRoom_num_total(Object room_num_total) { this.room_num_total = room_num_total; }
    public String getRoom_area() { return room_area; }
            public void setRoom_area(String room_area) { this.room_area = room_area; }
    public String getBusiness_area() { return business_area; }
            public void setBusiness_area(String business_area) { this.business_area = business_area; }
    public Object getYetai() { return yetai; }
            public void setYetai(Object yetai) { this.yetai = yetai; }
    public String getTraffic() { return traffic; }
            public void setTraffic(String traffic) { this.traffic = traffic; }
    public Object getEnter_num() { return enter_num; }
            public void setEnter_num(Object enter_num) { this.enter_num = enter_num; }
    public String getBusiness_date() { return business_date; }
            public void setBusiness_date(String business_date) { this.business_date = business_date; }
    /**
     * start_business_date is an Object while business_date above is a String. Code moving values
     * between them must convert explicitly.
     */
    public Object getStart_business_date() { return start_business_date; }
            public void setStart_business_date(Object start_business_date) { this.start_business_date = start_business_date; }
    public String getHas_gas() { return has_gas; }
            public void setHas_gas(String has_gas) { this.has_gas = has_gas; }
    public String getSingn_rule() { return singn_rule; }
            public void setSingn_rule(String singn_rule) { this.singn_rule = singn_rule; }
    public String getShangpu_tags() { return shangpu_tags; }
            public void setShangpu_tags(String shangpu_tags) { this.shangpu_tags = shangpu_tags; }
    public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getLatitude() { return latitude; }
            public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getHas_moved() { return has_moved; }
            public void setHas_moved(String has_moved) { this.has_moved = has_moved; }
    public String getCarefully_chosen() { return carefully_chosen; }
            public void setCarefully_chosen(String carefully_chosen) { this.carefully_chosen = carefully_chosen; }
    public String getAdmin_id() { return admin_id; }
            public void setAdmin_id(String admin_id) { this.admin_id = admin_id; }
    public String getAdmin() { return admin; }
            public void setAdmin(String admin) { this.admin = admin; }
    public String getRent_type() { return rent_type; }
            public void setRent_type(String rent_type) { this.rent_type = rent_type; }
    public String getDish() { return dish; }
            public void setDish(String dish) { this.dish = dish; }
    public String getFile_path() { return file_path; }
            public void setFile_path(String file_path) { this.file_path = file_path; }
    public String getImagename() { return imagename; }
            public void setImagename(String imagename) { this.imagename = imagename; }
    /**
     * This is the last accessor pair. The 71 getter and setter pairs follow field declaration
     * order, which toString also follows.
     */
    public String getBalance_num() { return balance_num; }
            public void setBalance_num(String balance_num) { this.balance_num = balance_num; }

    /**
     * Builds a single line listing all 71 fields in declaration order as name=value pairs
     * separated by ", " inside "StoreList{" and "}". Adding a field needs a matching entry here,
     * or it will be silently left out of the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Object fields are not, except price and
        // shangpu_tags, which print without quotes. A fresh instance begins "StoreList{id='null',
        // agent_id='null', ...", so a null String field looks the same as the text "null". A null
        // Object field prints as null without quotes. Non-null Object values appear through their
        // own toString.
        return "StoreList{" +
                "id='" + id + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", disc='" + disc + '\'' +
                ", disccircles='" + disccircles + '\'' +
                ", opentime=" + opentime +
                ", committime=" + committime +
                ", developer=" + developer +
                ", wuye=" + wuye +
                ", area='" + area + '\'' +
                ", room_area2=" + room_area2 +
                ", totalhouse=" + totalhouse +
                ", rate=" + rate +
                ", rate1=" + rate1 +
                ", stops=" + stops +
                ", price=" + price +
                ", price2=" + price2 +
                ", editor=" + editor +
                ", unit_price=" + unit_price +
                ", type=" + type +
                ", decorate=" + decorate +
                ", prieod=" + prieod +
                ", phone='" + phone + '\'' +
                ", password=" + password +
                ", fee=" + fee +
                ", fee_rule='" + fee_rule + '\'' +
                ", sales=" + sales +
                ", sellingpoint='" + sellingpoint + '\'' +
                ", weilinks='" + weilinks + '\'' +
                ", salsfaqs='" + salsfaqs + '\'' +
                ", shuttlemastername='" + shuttlemastername + '\'' +
                ", shuttlemasterphone='" + shuttlemasterphone + '\'' +
                ", is_test='" + is_test + '\'' +
                ", rank='" + rank + '\'' +
                ", tag='" + tag + '\'' +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", iscanreport='" + iscanreport + '\'' +
                ", app_type='" + app_type + '\'' +
                ", rank1='" + rank1 + '\'' +
                ", shangpu_type='" + shangpu_type + '\'' +
                ", show_all='" + show_all + '\'' +
                ", management_fee='" + management_fee + '\'' +
                ", slotting_fee=" + slotting_fee +
                ", transfer_fee=" + transfer_fee +
                ", room_num_left=" + room_num_left +
                ", room_num_total=" + room_num_total +
                ", room_area='" + room_area + '\'' +
                ", business_area='" + business_area + '\'' +
                ", yetai=" + yetai +
                ", traffic='" + traffic + '\'' +
                ", enter_num=" + enter_num +
                ", business_date='" + business_date + '\'' +
                ", start_business_date=" + start_business_date +
                ", has_gas='" + has_gas + '\'' +
                ", singn_rule='" + singn_rule + '\'' +
                ", shangpu_tags=" + shangpu_tags +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", has_moved='" + has_moved + '\'' +
                ", carefully_chosen='" + carefully_chosen + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", admin='" + admin + '\'' +
                ", rent_type='" + rent_type + '\'' +
                ", dish='" + dish + '\'' +
                ", file_path='" + file_path + '\'' +
                ", imagename='" + imagename + '\'' +
                ", balance_num='" + balance_num + '\'' +
                '}';
    }
}
