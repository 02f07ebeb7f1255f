/*
 * Holds the agent data returned at login: an int id, an auth token, phone and password text, an
 * int site id, a city and a version string. The class only stores these values; nothing here
 * checks or refreshes the token.
 */
package com.evlevex.tonglian.model.newentity;

import java.io.Serializable;

/*
 * 登录返回的经纪人信息
 * */
public class AgentUserBean implements Serializable {

    private int id;
    /**
     * Capitalized, unlike the other fields. Gson matches keys to field names exactly, so the
     * incoming key must read AuthToken for this field to be filled.
     */
    private String AuthToken;
    private String phone;
    private String password;
    private int site_id;
    private String city;
    private String version;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String AuthToken) {
        this.AuthToken = AuthToken;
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

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
