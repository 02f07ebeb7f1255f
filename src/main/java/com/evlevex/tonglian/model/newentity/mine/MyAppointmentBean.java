/*
 * Holds one appointment record with contact, location, status and timestamps, as a mutable
 * serializable value object. Its accessors store and return fields without validation.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MyAppointmentBean implements Serializable {

    /**
     * id and user_id are separate ints, and an unset value reads as 0.
     */
    private int id;
    private int user_id;
    private String name;
    private String phone_1;
    private String city;
    private String address;
    /**
     * status is an int with no constants or checks here, and it defaults to 0 when unset.
     */
    private int status;
    /**
     * reservation_time, create_time and complete_time are unparsed Strings. This class never fills
     * complete_time itself, so it stays null until a caller sets it.
     */
    private String reservation_time;
    private String create_time;
    private String complete_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_1() {
        return phone_1;
    }

    public void setPhone_1(String phone_1) {
        this.phone_1 = phone_1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public void setReservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }
}
