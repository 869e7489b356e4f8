/*
 * Holds a parm_NAME and parm_VALUE pair plus a note, each a String with a plain getter and setter,
 * all null until set.
 */
package com.seltanix.xsm.bean;

public class UserLimt {
    private String parm_NAME;
    /**
     * Stored as text with no conversion, whatever the value holds.
     */
    private String parm_VALUE;
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getParm_NAME() {
        return parm_NAME;
    }

    public void setParm_NAME(String parm_NAME) {
        this.parm_NAME = parm_NAME;
    }

    public String getParm_VALUE() {
        return parm_VALUE;
    }

    public void setParm_VALUE(String parm_VALUE) {
        this.parm_VALUE = parm_VALUE;
    }
}
