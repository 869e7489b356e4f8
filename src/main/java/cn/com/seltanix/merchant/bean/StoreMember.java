package cn.com.seltanix.merchant.bean;

/**
 * A member of a core store as one record; the app reads no field of it.
 */
public class StoreMember {
}
