package cn.com.seltanix.merchant.bean;

/**
 * A picture of the store's page; the app reads no field of it.
 */
public class StorePageImg {
}
