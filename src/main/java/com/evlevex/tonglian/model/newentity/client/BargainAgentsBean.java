/*
 * Holds one agent in a bargain: a string agent id, a name, an int role and a scale kept as text.
 * Role defaults to 0 when unset, and scale needs parsing before any arithmetic.
 */
package com.evlevex.tonglian.model.newentity.client;

public class BargainAgentsBean {

    private String agent_id;
    private String name;
    private int role;
    private String scale;

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
