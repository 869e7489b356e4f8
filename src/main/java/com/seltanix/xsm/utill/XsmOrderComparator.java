/*
 * compare tries three string keys in turn and returns the first nonzero result of compareDesc.
 * join merges the creation date and time into one key.
 */
package com.seltanix.xsm.utill;

import com.seltanix.xsm.bean.Order;

import java.util.Comparator;

/**
 * Newest order first: by order date, then creation date and time, then order number, all
 * descending. Missing values sort last.
 */
public class XsmOrderComparator implements Comparator<Order> {

    @Override
    public int compare(Order o1, Order o2) {
        int r = compareDesc(o1.getOrderDate(), o2.getOrderDate());
        if (r != 0) {
            return r;
        }
        r = compareDesc(join(o1.getCrtDate(), o1.getCrtTime()), join(o2.getCrtDate(), o2.getCrtTime()));
        if (r != 0) {
            return r;
        }
        return compareDesc(o1.getCoNum(), o2.getCoNum());
    }

    private static String join(String date, String time) {
        if (date == null && time == null) {
            return null;
        }
        // The key is null only when both parts are missing; a lone time such as "10:30" becomes
        // the key by itself.
        return (date == null ? "" : date) + (time == null ? "" : time);
    }

    private static int compareDesc(String a, String b) {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        // The order is reversed and compares characters, not numbers, so "9" sorts before "10".
        return b.compareTo(a);
    }
}
