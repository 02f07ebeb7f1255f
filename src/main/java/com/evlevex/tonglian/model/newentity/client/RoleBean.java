/*
 * Holds a role and its agent as five strings; agent_id and the two scale values are kept as text
 * rather than numbers, so any arithmetic needs parsing first.
 */
package com.evlevex.tonglian.model.newentity.client;

public class RoleBean {
    private String role;
    private String agent_id;
    private String agentName;
    private String scale;
    private String scale_fee;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScale_fee() {
        return scale_fee;
    }

    public void setScale_fee(String scale_fee) {
        this.scale_fee = scale_fee;
    }

    /**
     * Each value is printed inside single quotes, so a field that was never set shows as
     * scale='null' rather than being left out.
     */
    @Override
    public String toString() {
        return "RoleBean{" +
                "role='" + role + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", agentName='" + agentName + '\'' +
                ", scale='" + scale + '\'' +
                ", scale_fee='" + scale_fee + '\'' +
                '}';
    }
}
