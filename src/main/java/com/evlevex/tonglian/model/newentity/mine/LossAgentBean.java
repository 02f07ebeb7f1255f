/*
 * Holds an agent name, two double amounts and an int store count. The doubles are binary floating
 * point, so a value like 0.1 is stored inexactly, and sums should be rounded before display. No
 * method derives one amount from the other.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class LossAgentBean implements Serializable {

    private String agent_name;
    private double performance;
    private double official_receipts;
    private int store_num;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public double getPerformance() {
        return performance;
    }

    public void setPerformance(double performance) {
        this.performance = performance;
    }

    public double getOfficial_receipts() {
        return official_receipts;
    }

    public void setOfficial_receipts(double official_receipts) {
        this.official_receipts = official_receipts;
    }

    public int getStore_num() {
        return store_num;
    }

    public void setStore_num(int store_num) {
        this.store_num = store_num;
    }
}
