package cn.com.seltanix.merchant.bean;

/**
 * Tobacco found for a member order; the app reads no field of it.
 */
public class StoreMemberOrderTobaccoInfo {
}
