/*
 * Retrofit interface whose relative paths resolve against the base URL set by CommonApi. The
 * secret, auth and modify calls share that base path. getCusts instead takes a complete URL per
 * call.
 */
package com.seltanix.common.net

import com.seltanix.common.bean.CustShop
import com.seltanix.common.bean.Secret
import com.galnotia.cn.utill.bean.HttpEntity
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonService {
    @GET
    fun getCusts(
        @Url url: String,
        @Query("memberId") memberId: String
    ): Flowable<HttpEntity<HttpEntity<List<CustShop>>>>

    @GET("secret")
    fun secret(@Query("memId") memId: String): Flowable<HttpEntity<HttpEntity<Secret>>>

    @POST("auth")
    fun checkSecondaryPass(@Body body: RequestBody): Flowable<HttpEntity<HttpEntity<Secret>>>

    /**
     * 修改二级密码
     */
    @POST("modify")
    fun changeSecondaryPass(@Body body: RequestBody): Flowable<HttpEntity<HttpEntity<Any>>>

}
