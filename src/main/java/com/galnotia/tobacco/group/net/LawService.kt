/*
 * Declares the Retrofit calls that LawApi binds to its base URL. Each relative path resolves under
 * groups/law/, so forces becomes groups/law/forces, and each response arrives as an RxJava
 * Flowable of SHttpEntry.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.bean.SHttpEntry
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LawService {
    /**
     * The Boolean force is written into the query string as true or false.
     */
    @GET("forces")
    fun getForcesList(
        @Query("memberId") memberId: String,
        @Query("type") type: String,
        @Query("force") force: Boolean
    ): Flowable<SHttpEntry<List<Policies>>>



    @POST("illegal")
    fun sendIllegal(@Body body: RequestBody): Flowable<SHttpEntry<Any>>


    @GET("list")
    fun getList(
        @Query("memberId") memberId: String,
        @Query("type") type: String,
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String
    ): Flowable<SHttpEntry<ListDate<Policies,Policies>>>

}
