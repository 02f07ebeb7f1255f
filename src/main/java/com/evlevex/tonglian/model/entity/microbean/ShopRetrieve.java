/*
 * Holds one match for shop retrieval: a string id plus shop-name and real-name text. Every field
 * is a plain string that stays null until set, and the class keeps no other state.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 门店找回
 * */
public class ShopRetrieve implements Serializable {

    private String id;
    private String agentshopname;
    private String realname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
