/*
 * Holds four bank strings for an agent: the name on the card, the card number, the bank and its
 * code.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AgentBankBean implements Serializable {

    private String id_card_name;
    /**
     * Kept as a string, so leading zeros survive; no length or digit check is made.
     */
    private String card_no;
    private String bank;
    private String bank_code;

    public String getId_card_name() {
        return id_card_name;
    }

    public void setId_card_name(String id_card_name) {
        this.id_card_name = id_card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }
}
