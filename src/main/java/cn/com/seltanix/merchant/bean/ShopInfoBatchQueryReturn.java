package cn.com.seltanix.merchant.bean;

import java.util.List;

/**
 * Shop records found for a batch of monopoly licence numbers.
 */
public class ShopInfoBatchQueryReturn {
    private List<Object> infos;

    public List<Object> getInfos() {
        return infos;
    }

    public void setInfos(List<Object> infos) {
        this.infos = infos;
    }
}
