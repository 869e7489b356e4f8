/*
 * Pairs one bill_acct_id with a list of BankCard records in a serializable bean whose getters and
 * setters do no checks.
 */
package com.seltanix.xsm.bean;

import java.io.Serializable;
import java.util.List;

public class Bank implements Serializable {
    private String bill_acct_id;
    /**
     * Kept by reference, so later edits the caller makes to the list show here; it stays null
     * until set.
     */
    private List<BankCard> banklist;

    public String getBill_acct_id() {
        return bill_acct_id;
    }

    public void setBill_acct_id(String bill_acct_id) {
        this.bill_acct_id = bill_acct_id;
    }

    public List<BankCard> getBanklist() {
        return banklist;
    }

    public void setBanklist(List<BankCard> banklist) {
        this.banklist = banklist;
    }
}
