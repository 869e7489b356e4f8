/*
 * Generic container for one statement period: a time label plus lists of totals, rewards,
 * payment-way data and shop info, whose element types the caller picks through T, E and F.
 */
package cn.com.seltanix.merchant.bean;

import java.io.Serializable;
import java.util.List;

public class StatementDate<T, E, F> implements Serializable {
    /**
     * {
     * "time":"days",
     * "total":TotalData(Mosters),
     * "reward":RewardData(Mosters),
     * "payWayData":PayWayData(Mosters)
     * "shopInfo":ShopInfo(Mosters)
     * }
     */

    private String time;
    /**
     * Serializing an instance works only if the lists and their elements are Serializable
     * themselves; the type bounds do not enforce this.
     */
    private List<T> total;
    private List<E> reward;
    /**
     * payWayData and shopInfo share the parameter F, so one instance holds the same element type
     * in both lists.
     */
    private List<F> payWayData;
    private List<F> shopInfo;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<T> getTotal() {
        return total;
    }

    public void setTotal(List<T> total) {
        this.total = total;
    }

    public List<E> getReward() {
        return reward;
    }

    public void setReward(List<E> reward) {
        this.reward = reward;
    }

    public List<F> getPayWayData() {
        return payWayData;
    }

    public void setPayWayData(List<F> payWayData) {
        this.payWayData = payWayData;
    }

    public List<F> getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(List<F> shopInfo) {
        this.shopInfo = shopInfo;
    }
}
