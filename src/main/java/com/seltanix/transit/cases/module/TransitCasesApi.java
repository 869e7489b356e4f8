/*
 * Wraps the Retrofit service for the transit cases backend, delegating each call to the service
 * object BaseApi builds for the given base URL. Two convenience overloads fill in the OAuth grant
 * type and fixed client values, so callers pass only what varies; the overriding methods forward
 * their arguments unchanged.
 */
package com.seltanix.transit.cases.module;

import com.seltanix.common.net.ApiService;
import com.seltanix.transit.cases.bean.Distribution;
import com.seltanix.transit.cases.bean.IpList;
import com.seltanix.transit.cases.bean.TransitCasesToken;
import com.galnotia.cn.utill.base.BaseApi;

import io.reactivex.Flowable;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class TransitCasesApi extends BaseApi<TransitCasesApiService> implements TransitCasesApiService {

    public TransitCasesApi() {
        // Takes the base URL from the transit cases entry of the shared ApiService configuration.
        super(ApiService.TransitCasesService.getService().getUrl());

    }

    public TransitCasesApi(String url) {
        super(url);
    }

    public Flowable<TransitCasesToken> getToken() {
        // Requests a token with the password grant using built-in user and client values; the
        // returned Flowable is cold, so nothing is sent until it is subscribed.
        return service.getToken("password", "YOUR_USERNAME", "YOUR_PASSWORD", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    }


    @Override
    public Flowable<TransitCasesToken> getToken(@Query("grant_type") String grant_type, @Query("username") String username,
                                                @Query("password") String password, @Query("client_id") String client_id, @Query("client_secret") String client_secret) {
        return service.getToken(grant_type, username, password, client_id, client_secret);
    }

    public Flowable<TransitCasesToken> refreshToken(String refresh_token) {
        // Exchanges a refresh token for a new token with the refresh_token grant and the same
        // client values as getToken.
        return service.refreshToken("refresh_token", refresh_token, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    }

    @Override
    public Flowable<TransitCasesToken> refreshToken(@Query("grant_type") String grant_type, @Query("refresh_token") String refresh_token,
                                               @Query("client_id") String client_id, @Query("client_secret") String client_secret) {
        return service.refreshToken(grant_type, refresh_token, client_id, client_secret);
    }

    @Override
    public Flowable<Distribution> getMessage(@Path("customerCode") String customerCode, @Query("access_token")String refresh_token) {
        // The token argument is sent as the access_token query parameter.
        return service.getMessage(customerCode, refresh_token);
    }

    @Override
    public Flowable<IpList> getIpList(@Path("code") String code, @Query("access_token")String refresh_token) {
        return service.getIpList(code, refresh_token);
    }
}
