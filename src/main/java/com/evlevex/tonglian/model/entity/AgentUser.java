/*
 * Holds one agent account's profile, hierarchy links, bank details, commission figures and login
 * state as a mutable bean that only stores fields and prints them. Each private field has a getter
 * and setter pair that returns or stores the value unchanged, with no checks, defaults or copying.
 * No field is transient, so Java serialization writes all of them, and toString prints all of
 * them. Fields typed Object accept any value, so callers must cast what those getters return.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/**
 * Because the class is Serializable, every value set into an Object field must also be
 * Serializable at runtime, or writing the instance to an ObjectOutputStream throws
 * NotSerializableException.
 */
public class AgentUser implements Serializable {
    /**
     * The id is a String, so compare two ids with equals rather than ==.
     */
    private String id;
    private String device_id; //设备ID
    private String device_token;    //设备identifier
    /**
     * The parent link is a single id. The children live in sonids and son_nams as single Strings,
     * and this class never splits or parses them.
     */
    private String father_id; //渠道商id
    private String sonids;   //下级代理商id
    private String son_nams;   //下级代理商name姓名
    /**
     * Typed Object, so whatever shape is assigned (a String, a List or anything else) is kept as
     * given, and readers must check its type before casting.
     */
    private Object house_ids;   //委托的楼盘

    private String level; //级别
    private String realname; //真实姓名 null
    private String agentshopname;   //门店名称 null
    private String disc;    //公司名称
    private String disccircles;//圈子名称
    private Object address;   //地址 ""

    private String phone;   //手机号
    private String password;    //密码
    private Object sex;   //性别 null
    private Object age;   //年龄 null

    private Object bankcardhoster;    //银行卡持卡人 null
    private Object bankcardnumber;    //银行卡号 null
    private Object bankcardaddress;   //银行卡开户支行 null
    private Object invite;    //邀请好友拿提成 null
    private String invite2; //渠道商拿提成的百分比
    /**
     * Like uservalid and token_valify, this flag is a String, so test it with "1".equals(inuse).
     * That form also returns false for null instead of throwing.
     */
    private String inuse;   //0:不可用 1：可用

    private String head_portrait;    //头像 null
    private String verification_code; //认证码
    private String created; //创建时间
    private String modified;    //修改时间
    private String uservalid;   //是否是vip 0:非vip 1:vip

    private Object gotoclass; //渠道商类型
    /**
     * The figures in invite_amount, total_commission and account are Strings, so arithmetic needs
     * parsing first. For example, new BigDecimal("12.50") works, while a null value throws
     * NullPointerException and an empty string throws NumberFormatException.
     */
    private String invite_amount; //邀请人数
    private String total_commission; //总佣金

    private String account; //可提现佣金
    private String hotline; //热线

    /**
     * Held as a String, so a null value equals neither "1" nor "0", and callers must decide how to
     * treat it.
     */
    private String token_valify;//判断登录状态(1重新登录0已经登录)
    private String boss;
    /**
     * Kept apart from sonids; nothing in this class keeps the two child-id Strings consistent with
     * each other.
     */
    private String sub_agent_ids;

    public String getId() {
        return id;
    }

    /**
     * Setters accept null and overwrite the previous value without any check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public String getSonids() {
        return sonids;
    }

    public void setSonids(String sonids) {
        this.sonids = sonids;
    }

    public String getSon_nams() {
        return son_nams;
    }

    public void setSon_nams(String son_nams) {
        this.son_nams = son_nams;
    }

    public Object getHouse_ids() {
        return house_ids;
    }

    /**
     * Stores the reference itself, so later changes to a passed mutable object (such as a List)
     * show up through getHouse_ids.
     */
    public void setHouse_ids(Object house_ids) {
        this.house_ids = house_ids;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getDisccircles() {
        return disccircles;
    }

    public void setDisccircles(String disccircles) {
        this.disccircles = disccircles;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getBankcardhoster() {
        return bankcardhoster;
    }

    public void setBankcardhoster(Object bankcardhoster) {
        this.bankcardhoster = bankcardhoster;
    }

    public Object getBankcardnumber() {
        return bankcardnumber;
    }

    public void setBankcardnumber(Object bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public Object getBankcardaddress() {
        return bankcardaddress;
    }

    public void setBankcardaddress(Object bankcardaddress) {
        this.bankcardaddress = bankcardaddress;
    }

    public Object getInvite() {
        return invite;
    }

    public void setInvite(Object invite) {
        this.invite = invite;
    }

    public String getInvite2() {
        return invite2;
    }

    public void setInvite2(String invite2) {
        this.invite2 = invite2;
    }

    public String getInuse() {
        return inuse;
    }

    public void setInuse(String inuse) {
        this.inuse = inuse;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getUservalid() {
        return uservalid;
    }

    public void setUservalid(String uservalid) {
        this.uservalid = uservalid;
    }

    public Object getGotoclass() {
        return gotoclass;
    }

    public void setGotoclass(Object gotoclass) {
        this.gotoclass = gotoclass;
    }

    public String getInvite_amount() {
        return invite_amount;
    }

    public void setInvite_amount(String invite_amount) {
        this.invite_amount = invite_amount;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getToken_valify() {
        return token_valify;
    }

    public void setToken_valify(String token_valify) {
        this.token_valify = token_valify;
    }

    public String getBoss() {
        return boss;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public String getSub_agent_ids() {
        return sub_agent_ids;
    }

    public void setSub_agent_ids(String sub_agent_ids) {
        this.sub_agent_ids = sub_agent_ids;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Object fields are not, and null prints as
        // the word null either way. For example, an unset id gives id='null' and an unset sex
        // gives sex=null. invite_amount, total_commission and account are Strings but print
        // without quotes.
        return "AgentUser{" +
                "id='" + id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_token='" + device_token + '\'' +
                ", father_id='" + father_id + '\'' +
                ", sonids='" + sonids + '\'' +
                ", son_nams='" + son_nams + '\'' +
                ", house_ids=" + house_ids +
                ", level='" + level + '\'' +
                ", realname='" + realname + '\'' +
                ", agentshopname='" + agentshopname + '\'' +
                ", disc='" + disc + '\'' +
                ", disccircles='" + disccircles + '\'' +
                ", address=" + address +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", bankcardhoster=" + bankcardhoster +
                ", bankcardnumber=" + bankcardnumber +
                ", bankcardaddress=" + bankcardaddress +
                ", invite=" + invite +
                ", invite2='" + invite2 + '\'' +
                ", inuse='" + inuse + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", verification_code='" + verification_code + '\'' +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", uservalid='" + uservalid + '\'' +
                ", gotoclass=" + gotoclass +
                ", invite_amount=" + invite_amount +
                ", total_commission=" + total_commission +
                ", account=" + account +
                ", hotline='" + hotline + '\'' +
                ", token_valify='" + token_valify + '\'' +
                ", boss='" + boss + '\'' +
                ", sub_agent_ids='" + sub_agent_ids + '\'' +
                '}';
    }
}
