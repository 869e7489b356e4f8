package cn.com.seltanix.merchant.bean;

/**
 * The level of a core store; the app reads no field of it.
 */
public class CoreStoreLevel {
}
