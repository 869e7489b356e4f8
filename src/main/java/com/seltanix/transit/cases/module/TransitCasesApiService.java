/*
 * Declares the transit cases HTTP endpoints for Retrofit, each returning an RxJava Flowable of the
 * parsed response. Both token calls post to oauth/token with every value as a query parameter
 * rather than a form body, and differ only in grant type and fields.
 */
package com.seltanix.transit.cases.module;

import com.seltanix.transit.cases.bean.Distribution;
import com.seltanix.transit.cases.bean.IpList;
import com.seltanix.transit.cases.bean.TransitCasesToken;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransitCasesApiService {
    @POST("oauth/token")
    Flowable<TransitCasesToken> getToken(
            @Query("grant_type") String grant_type,
            @Query("username") String username,
            @Query("password") String password,
            @Query("client_id") String client_id,
            @Query("client_secret") String client_secret
    );

    @POST("oauth/token")
    Flowable<TransitCasesToken> refreshToken(
            @Query("grant_type") String grant_type,
            @Query("refresh_token") String refresh_token,
            @Query("client_id") String client_id,
            @Query("client_secret") String client_secret
    );

    /**
     * Substitutes customerCode into the path and appends the token as access_token; the response
     * body is parsed into Distribution.
     */
    @GET("api/isDistribution/{customerCode}")
    Flowable<Distribution> getMessage(@Path("customerCode") String customerCode, @Query("access_token") String refresh_token);

    @GET("api/getIpList/{code}")
    Flowable<IpList> getIpList(@Path("code") String code, @Query("access_token") String refresh_token);

}
