package cn.com.seltanix.merchant.bean;

/**
 * Points of a core store; the app reads no field of it.
 */
public class Points {
}
