package com.seltanix.xsm.bean;

import java.io.Serializable;

/**
 * Ordering quota of the customer; coQtyLmt is the total quantity allowed per order.
 */
public class Limit implements Serializable {
    private String coQtyLmt;

    public String getCoQtyLmt() {
        return coQtyLmt;
    }

    public void setCoQtyLmt(String coQtyLmt) {
        this.coQtyLmt = coQtyLmt;
    }

}
