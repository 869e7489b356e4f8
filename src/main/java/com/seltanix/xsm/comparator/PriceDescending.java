/*
 * Orders Cigarette objects by price from highest to lowest. It converts prices the same way
 * PriceAscending does, but subtracts o1's value from o2's, which flips the sign of the result.
 */
package com.seltanix.xsm.comparator;

import com.seltanix.common.utill.StringParse;
import com.seltanix.xsm.bean.Cigarette;

import java.util.Comparator;

/**
 * 价格降序
 */

public class PriceDescending implements Comparator<Cigarette> {
    @Override
    public int compare(Cigarette o1, Cigarette o2) {
        int order = StringParse.stringToInt(StringParse.yuanToFen(o2.getPrice()))-StringParse.stringToInt(StringParse.yuanToFen(o1.getPrice()));
        return order;
    }
}
