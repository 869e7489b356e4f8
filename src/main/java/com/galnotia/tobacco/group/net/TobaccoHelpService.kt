/*
 * Declares the Retrofit endpoints for help messages, with paths relative to the groups/help/ base
 * set in TobaccoHelpApi. POST endpoints take a ready-made JSON RequestBody, and GET endpoints take
 * query parameters, all as strings. Every call returns a Flowable of SHttpEntry wrapping the reply
 * type.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.HelpComment
import com.galnotia.tobacco.group.bean.SHttpEntry
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TobaccoHelpService {

    @POST("modify/cancle")
    fun cancleHelp( @Body body: RequestBody):Flowable<SHttpEntry<Any>>
    @POST("comment")
    fun  comment(@Body body: RequestBody):Flowable<SHttpEntry<String>>
    /**
     * The path is shared with the POST above; only the method and the query parameters select the
     * read.
     */
    @GET("comment")
    fun getComment(@Query("msgCode") msgCode :String,@Query("memberId") memberId: String):Flowable<SHttpEntry<HelpComment>>
    /**
     * Page numbers and sizes are strings, so callers must format numeric values before passing
     * them.
     */
    @GET("mine")
    fun getMineMessages(@Query("memberId") memberId :String,@Query("pageNumber") pageNumber: String,@Query("pageSize") pageSize: String):Flowable<SHttpEntry<ListDate<Help, Help>>>
    @GET("messages/no")
    fun getMessagesNo(@Query("memberId") memberId: String) :Flowable<SHttpEntry<List<Help>>>
    @POST("message")
    fun getMessage( @Body body: RequestBody):Flowable<SHttpEntry<String>>
    @GET("messages")
    fun getMessages( @Query("memberId") memberId: String,@Query("pageNumber") pageNumber:String,@Query("pageSize") pageSize: String): Flowable<SHttpEntry<ListDate<Help, Help>>>
    @POST("check")
    fun checkMessage( @Body body: RequestBody):Flowable<SHttpEntry<String>>
    @POST("reported")
    fun reportedMessage( @Body body: RequestBody):Flowable<SHttpEntry<String>>
}
