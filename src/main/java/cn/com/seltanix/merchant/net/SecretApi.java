/*
 * Wraps SecretApiService and also implements it, so callers use this object directly while each
 * method forwards to the inherited service. Its base URL comes from NetProvide rather than App,
 * unlike OnlineStoreApi.
 */
package cn.com.seltanix.merchant.net;

import cn.com.seltanix.merchant.bean.SecretKey;
import cn.com.seltanix.merchant.bean.SecretToken;

import com.seltanix.common.net.NetProvide;
import com.galnotia.cn.utill.base.BaseApi;
import com.galnotia.cn.utill.bean.HttpEntity;

import retrofit2.Call;

public class SecretApi extends BaseApi<SecretApiService> implements SecretApiService {
    public SecretApi() {
        super(NetProvide.getService().getService().getUrl());
    }

    @Override
    public Call<HttpEntity<HttpEntity<SecretToken>>> getToken(String timestamp) {
        return service.getToken(timestamp);
    }

    @Override
    public Call<HttpEntity<HttpEntity<SecretKey>>> getKey(String token, String timestamp) {
        return service.getKey(token, timestamp);
    }
}
