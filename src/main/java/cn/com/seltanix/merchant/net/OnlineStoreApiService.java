/*
 * Service interface that declares no endpoints, so OnlineStoreApi exposes none through it.
 */
package cn.com.seltanix.merchant.net;

public interface OnlineStoreApiService {

}
