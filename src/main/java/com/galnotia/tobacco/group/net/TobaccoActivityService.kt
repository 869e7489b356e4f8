/*
 * Declares the Retrofit calls behind TobaccoActicityApi, with relative paths resolved under
 * groups/activity/ of the base URL. Reads are GET requests that carry query parameters. Writes are
 * POST requests whose JSON body is built by the caller.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.bean.SHttpEntry
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TobaccoActivityService {

    /**
     * Resolves to groups/activity/query/list/published. reportedList and waitList share the same
     * four query parameters and the same response type.
     */
    @GET ("query/list/published")
    fun publishedList(@Query("type")type: String,@Query("memId")memId: String,
                      @Query("pageNumber")pageNumber:String,
                      @Query("pageSize")pageSize:String
    ):Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>


    @GET ("query/list/reported")
    fun reportedList(@Query("type")type: String,@Query("memId")memId: String,
                      @Query("pageNumber")pageNumber:String,
                      @Query("pageSize")pageSize:String
    ):Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>


    @GET ("query/list/wait")
    fun waitList(@Query("type")type: String,@Query("memId")memId: String,
                      @Query("pageNumber")pageNumber:String,
                      @Query("pageSize")pageSize:String
    ):Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>


    /**
     * Returns one activity's details wrapped in a single SHttpEntry, not in the double HttpEntity
     * wrapping used by the list calls.
     */
    @GET ("query/one")
    fun getDetails(@Query("code")code: String):Flowable<SHttpEntry<ActivitiesDetails>>

    @POST("create/report")
    fun report(@Body body: RequestBody): Flowable<SHttpEntry<Any>>


    @POST("modify/review")
    fun review(@Body body: RequestBody): Flowable<SHttpEntry<Any>>


    /**
     * The path segment cancle must match the server route exactly as it is spelled here.
     */
    @POST("modify/cancle")
    fun cancleActivity(@Body body: RequestBody): Flowable<SHttpEntry<Any>>
}
