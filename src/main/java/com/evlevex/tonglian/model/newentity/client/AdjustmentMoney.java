/*
 * Carries one value, residue_money, kept as a String, so callers must parse it before doing
 * arithmetic.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class AdjustmentMoney implements Serializable {

    private String residue_money;

    public String getResidue_money() {
        return residue_money;
    }

    public void setResidue_money(String residue_money) {
        this.residue_money = residue_money;
    }

}
