/*
 * Holds two int counts, agent_num and store_num, with plain getters and setters; both read 0 until
 * set, and unlike the other two beans this one is not Serializable.
 */
package com.evlevex.tonglian.model.newentity.home;

public class AchivementAllCityNum {
    private int agent_num;
    private int store_num;

    public int getAgent_num() {
        return agent_num;
    }

    public void setAgent_num(int agent_num) {
        this.agent_num = agent_num;
    }

    public int getStore_num() {
        return store_num;
    }

    public void setStore_num(int store_num) {
        this.store_num = store_num;
    }
}
