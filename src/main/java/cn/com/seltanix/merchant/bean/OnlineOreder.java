/*
 * Declares an empty class: it has no fields or methods, so instances carry no data.
 */
package cn.com.seltanix.merchant.bean;

public class OnlineOreder {
}
