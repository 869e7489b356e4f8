/*
 * Retrofit declarations for two GET calls: getToken takes a timestamp, and getKey takes a token
 * plus a timestamp. Each argument is inserted as a URL path segment, and each response is wrapped
 * in two HttpEntity layers.
 */
package cn.com.seltanix.merchant.net;

import cn.com.seltanix.merchant.bean.SecretKey;
import cn.com.seltanix.merchant.bean.SecretToken;

import com.galnotia.cn.utill.bean.HttpEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SecretApiService {
    @GET("token/{timestamp}")
    Call<HttpEntity<HttpEntity<SecretToken>>> getToken(@Path("timestamp") String timestamp);


    @GET("key/{token}/{timestamp}")
    Call<HttpEntity<HttpEntity<SecretKey>>> getKey(@Path("token") String token, @Path("timestamp") String timestamp);

}
