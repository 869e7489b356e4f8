package cn.com.seltanix.merchant.bean;

/**
 * A service entry ordered by sort (a whole number as text).
 */
public class Service {
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
