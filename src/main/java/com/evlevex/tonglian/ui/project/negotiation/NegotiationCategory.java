/*
 * Two negotiation categories, each carrying a fixed display label that getDescription returns.
 */
package com.evlevex.tonglian.ui.project.negotiation;

public enum NegotiationCategory {

    MINE("我方需求的商务标"), PARTY_A("甲方期望的商务标");

    private final String description;

    NegotiationCategory(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
