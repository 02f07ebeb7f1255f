/*
 * Holds one agent id and seven leave-related values as Strings, with plain getters and setters and
 * a toString that prints every field.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MyVocationBean implements Serializable {

    /**
     * agent_id is an int, so a bean that was never given one reads 0.
     */
    private int agent_id;
    /**
     * The leave values are Strings, so an amount such as "1.5" keeps its text form, and any
     * arithmetic or comparison requires the caller to parse it. A null value means the field was
     * never set.
     */
    private String personal_leave;
    private String sick_leave;
    private String annual_leave;
    private String marriage_leave;
    private String maternity_leave;
    private String paternity_leave;
    private String special_vacation;

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getPersonal_leave() {
        return personal_leave;
    }

    public void setPersonal_leave(String personal_leave) {
        this.personal_leave = personal_leave;
    }

    public String getSick_leave() {
        return sick_leave;
    }

    public void setSick_leave(String sick_leave) {
        this.sick_leave = sick_leave;
    }

    public String getAnnual_leave() {
        return annual_leave;
    }

    public void setAnnual_leave(String annual_leave) {
        this.annual_leave = annual_leave;
    }

    public String getMarriage_leave() {
        return marriage_leave;
    }

    public void setMarriage_leave(String marriage_leave) {
        this.marriage_leave = marriage_leave;
    }

    public String getMaternity_leave() {
        return maternity_leave;
    }

    public void setMaternity_leave(String maternity_leave) {
        this.maternity_leave = maternity_leave;
    }

    public String getPaternity_leave() {
        return paternity_leave;
    }

    public void setPaternity_leave(String paternity_leave) {
        this.paternity_leave = paternity_leave;
    }

    public String getSpecial_vacation() {
        return special_vacation;
    }

    public void setSpecial_vacation(String special_vacation) {
        this.special_vacation = special_vacation;
    }

    /**
     * toString wraps each String field in single quotes but leaves agent_id unquoted, so a null
     * field prints as 'null' and looks the same as the text "null". For example, agent_id=7 with
     * nothing else set gives MyVocationBean{agent_id=7, personal_leave='null', ...}. Output
     * follows declaration order, and a new field appears only if a matching line is added here.
     */
    @Override
    public String toString() {
        return "MyVocationBean{" +
                "agent_id=" + agent_id +
                ", personal_leave='" + personal_leave + '\'' +
                ", sick_leave='" + sick_leave + '\'' +
                ", annual_leave='" + annual_leave + '\'' +
                ", marriage_leave='" + marriage_leave + '\'' +
                ", maternity_leave='" + maternity_leave + '\'' +
                ", paternity_leave='" + paternity_leave + '\'' +
                ", special_vacation='" + special_vacation + '\'' +
                '}';
    }
}
