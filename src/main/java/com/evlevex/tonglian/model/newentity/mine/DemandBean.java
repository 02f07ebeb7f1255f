/*
 * Holds one demand record that links a user id, an agent id and name, and a bound phone id. It
 * also carries a join budget, a creation time and three push flags. The certificate and fitment
 * flags each have a matching name field. The accessors read and write the fields directly, without
 * validation or conversion.
 */
package com.evlevex.tonglian.model.newentity.mine;

public class DemandBean {

  private int binding_phone_id;
  private int agent_id;
  private String agent_name;
  private String create_time;
  private int id;
  /**
   * The is_push_* flags are ints rather than booleans, so any int value is accepted, and no
   * allowed values are defined here. An unset flag reads 0, and is_push_join has no name field
   * paired with it.
   */
  private int is_push_certificate;
  private int is_push_fitment;
  private int is_push_join;
  /**
   * join_budget is kept as a String, so it gets no numeric checks and may hold any text the caller
   * supplies.
   */
  private String join_budget;
  private String push_certificate_name;
  private String push_fitment_name;
  private int user_id;

  public int getBinding_phone_id() {
    return binding_phone_id;
  }

  public void setBinding_phone_id(int binding_phone_id) {
    this.binding_phone_id = binding_phone_id;
  }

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

  public int getUser_id() {
    return user_id;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public String getJoin_budget() {
    return join_budget;
  }

  public void setJoin_budget(String join_budget) {
    this.join_budget = join_budget;
  }

  public String getCreate_time() {
    return create_time;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public int getIs_push_fitment() {
    return is_push_fitment;
  }

  public void setIs_push_fitment(int is_push_fitment) {
    this.is_push_fitment = is_push_fitment;
  }

  public int getIs_push_certificate() {
    return is_push_certificate;
  }

  public void setIs_push_certificate(int is_push_certificate) {
    this.is_push_certificate = is_push_certificate;
  }

  public int getIs_push_join() {
    return is_push_join;
  }

  public void setIs_push_join(int is_push_join) {
    this.is_push_join = is_push_join;
  }

  public String getPush_fitment_name() {
    return push_fitment_name;
  }

  public void setPush_fitment_name(String push_fitment_name) {
    this.push_fitment_name = push_fitment_name;
  }

  public String getPush_certificate_name() {
    return push_certificate_name;
  }

  public void setPush_certificate_name(String push_certificate_name) {
    this.push_certificate_name = push_certificate_name;
  }

  private String resolvePushStatus(){
    String status = "";
    return status;
  }
}
