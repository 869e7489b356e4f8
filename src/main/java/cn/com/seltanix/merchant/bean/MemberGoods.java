/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.seltanix.merchant.bean;

public class MemberGoods {
}
