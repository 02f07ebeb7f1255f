/*
 * Holds three text fields: an agent name, an update time and an operation name. Each stays null
 * until its setter runs, and the getters return them unchanged with nothing parsed or checked.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class StoreBean implements Serializable {

    private String deputy_agent_name;
    /**
     * The time is plain text, and no format is enforced on it.
     */
    private String deputy_update_time;
    private String deputy_operation_name;

    public String getDeputy_agent_name() {
        return deputy_agent_name;
    }

    public void setDeputy_agent_name(String deputy_agent_name) {
        this.deputy_agent_name = deputy_agent_name;
    }

    public String getDeputy_update_time() {
        return deputy_update_time;
    }

    public void setDeputy_update_time(String deputy_update_time) {
        this.deputy_update_time = deputy_update_time;
    }

    public String getDeputy_operation_name() {
        return deputy_operation_name;
    }

    public void setDeputy_operation_name(String deputy_operation_name) {
        this.deputy_operation_name = deputy_operation_name;
    }
}
