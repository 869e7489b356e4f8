/*
 * Orders Cigarette objects by price from lowest to highest by comparing the integers that
 * StringParse.yuanToFen and then stringToInt produce from each price.
 */
package com.seltanix.xsm.comparator;

import com.seltanix.common.utill.StringParse;
import com.seltanix.xsm.bean.Cigarette;

import java.util.Comparator;

/**
 * 价格升序
 */
public class PriceAscending implements Comparator<Cigarette> {
    @Override
    public int compare(Cigarette o1, Cigarette o2) {
        int order = StringParse.stringToInt(StringParse.yuanToFen(o1.getPrice()))-StringParse.stringToInt(StringParse.yuanToFen(o2.getPrice()));
        return order;
    }
}
