package cn.com.seltanix.merchant.bean;

/**
 * The members' outside spending report; the app reads no field of it.
 */
public class StoreConsumerOuterReport {
}
