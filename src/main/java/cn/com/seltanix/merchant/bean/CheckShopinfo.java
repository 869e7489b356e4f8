/*
 * Wraps a list of monopoly licence numbers returned for a shop check. The list is passed through
 * without being copied or checked.
 */
package cn.com.seltanix.merchant.bean;

import java.util.List;

public class CheckShopinfo {

    private List<String> monopolyLicenseNoList;

    public List<String> getMonopolyLicenseNoList() {
        return monopolyLicenseNoList;
    }

    public void setMonopolyLicenseNoList(List<String> monopolyLicenseNoList) {
        this.monopolyLicenseNoList = monopolyLicenseNoList;
    }
}
