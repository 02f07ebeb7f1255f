/*
 * Holds one side's negotiation terms, built from an ordered list of twelve strings. Positions 0 to
 * 2 are parsed as numbers and rounded to two decimals, position 9 is parsed as a boolean, and
 * every other position is kept as raw text. All fields are final and only readable through
 * getters.
 */
package com.evlevex.tonglian.ui.project.negotiation.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class NegotiationParam  {

    private final double commission;
    private final double mobilizationFee;
    private final double unitPrice;
    private final String exclusiveTime;
    private final String openingTime;
    private final String invitationProcess;
    private final String paymentAndSign;
    private final String inComingTime;
    private final String settlementTime;
    private final boolean brandCheck;
    private final String projectAcceptance;
    private final String defaultAllocation;

    /**
     * The list needs at least twelve entries, or get throws IndexOutOfBoundsException. Non-numeric
     * text at positions 0 to 2 makes Double.parseDouble throw NumberFormatException.
     */
    public NegotiationParam(List<String> rawParams) {
        // BigDecimal.valueOf goes through the double's decimal string, so "12.345" becomes 12.345
        // and rounds HALF_UP to 12.35, while "12.344" gives 12.34.
        this.commission = BigDecimal.valueOf(Double.parseDouble(rawParams.get(0))).setScale(2,RoundingMode.HALF_UP).doubleValue();
        this.mobilizationFee = BigDecimal.valueOf(Double.parseDouble(rawParams.get(1))).setScale(2,RoundingMode.HALF_UP).doubleValue();
        this.unitPrice =  BigDecimal.valueOf(Double.parseDouble(rawParams.get(2))).setScale(2,RoundingMode.HALF_UP).doubleValue();
        this.exclusiveTime = rawParams.get(3);
        this.openingTime = rawParams.get(4);
        this.invitationProcess = rawParams.get(5);
        this.paymentAndSign = rawParams.get(6);
        this.inComingTime = rawParams.get(7);
        this.settlementTime = rawParams.get(8);
        // Boolean.parseBoolean is true only for "true" in any case; "0", "1", an empty string or
        // null all give false.
        this.brandCheck = Boolean.parseBoolean(rawParams.get(9));
        this.projectAcceptance = rawParams.get(10);
        this.defaultAllocation = rawParams.get(11);
    }

    public double getCommission() {
        return commission;
    }

    public double getMobilizationFee() {
        return mobilizationFee;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getExclusiveTime() {
        return exclusiveTime;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getInvitationProcess() {
        return invitationProcess;
    }

    public String getPaymentAndSign() {
        return paymentAndSign;
    }

    public String getInComingTime() {
        return inComingTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public boolean isBrandCheck() {
        return brandCheck;
    }

    /**
     * Returns the raw string stored from position 10, not a boolean.
     */
    public String isProjectAcceptance() {
        return projectAcceptance;
    }

    public String getDefaultAllocation() {
        return defaultAllocation;
    }

    @Override
    public String toString() {
        return "NegotiationParam{" +
                "commission=" + commission +
                ", mobilizationFee=" + mobilizationFee +
                ", unitPrice=" + unitPrice +
                ", exclusiveTime='" + exclusiveTime + '\'' +
                ", openingTime='" + openingTime + '\'' +
                ", invitationProcess='" + invitationProcess + '\'' +
                ", paymentAndSign='" + paymentAndSign + '\'' +
                ", inComingTime='" + inComingTime + '\'' +
                ", settlementTime='" + settlementTime + '\'' +
                ", brandCheck=" + brandCheck +
                ", projectAcceptance=" + projectAcceptance +
                ", defaultAllocation='" + defaultAllocation + '\'' +
                '}';
    }
}
