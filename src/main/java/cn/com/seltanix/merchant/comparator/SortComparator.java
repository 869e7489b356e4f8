/*
 * Orders Service objects by ascending sort value; with sorts 3 and 5, compare returns 3 - 5 = -2,
 * which places the first one ahead.
 */
package cn.com.seltanix.merchant.comparator;

import cn.com.seltanix.merchant.bean.Service;

import java.util.Comparator;

public class SortComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        Service service = (Service) o;
        Service service1 = (Service) t1;
        return Integer.valueOf(service.getSort()) - Integer.valueOf(service1.getSort());

    }
}
