package cn.com.seltanix.merchant.bean;

/**
 * The second type of a day-bill page; the screens read no totals from it.
 */
public class DayBillTotal {
}
