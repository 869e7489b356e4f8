/*
 * Carries the fields of one bank card, from number and type to the bound user's name, cert number
 * and mobile, in a serializable bean. Every field is a String with a plain getter and setter, and
 * none is checked or formatted. All stay null until set.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;

public class BankCard implements Serializable {
    private String bank_name;
    private String card_type;
    /**
     * Kept as a String, so leading zeros or separators given by the caller survive unchanged.
     */
    private String card_number;
    private String user_mobile;
    private String bind_cert_number;
    private String bind_user_name;
    /**
     * Links this card to a customer only by this value; nothing here checks it against Bank's
     * bill_acct_id.
     */
    private String cust_id;
    private String card_name;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        // Overwrites with no validation, so null or empty values are stored as given.
        this.card_number = card_number;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getBind_cert_number() {
        return bind_cert_number;
    }

    public void setBind_cert_number(String bind_cert_number) {
        this.bind_cert_number = bind_cert_number;
    }

    public String getBind_user_name() {
        return bind_user_name;
    }

    public void setBind_user_name(String bind_user_name) {
        this.bind_user_name = bind_user_name;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }
}
