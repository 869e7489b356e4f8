// Plain stand-in for the scan kit: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {

    /** The raw text the code holds. */
    public String originalValue;
    /** The text to show for the code. */
    public String showResult;

    public HmsScan(String originalValue, String showResult) {
        this.originalValue = originalValue;
        this.showResult = showResult;
    }
}
