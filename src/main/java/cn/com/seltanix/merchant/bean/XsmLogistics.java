/*
 * Pairs an interface type string with a list of XsmLogisticsInfo entries; XsmOrder has an intfType
 * field too.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class XsmLogistics {

    private String intfType;
    private List<XsmLogisticsInfo> distInfo;

    public String getIntfType() {
        return intfType;
    }

    public void setIntfType(String intfType) {
        this.intfType = intfType;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<XsmLogisticsInfo> getDistInfo() {
        return distInfo;
    }

    public void setDistInfo(List<XsmLogisticsInfo> distInfo) {
        this.distInfo = distInfo;
    }

}
