/*
 * Declares the Retrofit calls behind TobaccoGroupApi, with relative paths resolved under
 * groups/manager/ of the base URL. The member, role, group and agreement reads use GET with a
 * memberId query. Role choice and agreement acceptance use POST with a JSON body.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.Agreements
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getGroup and getGroups send the same GET groups request with the same memberId. They differ only
 * in whether the response data is parsed as one TobaccoGroup or as a list. member/agreements is
 * read with GET and written with POST.
 */
interface TobaccoGroupService {


    //根据用户ID查询用户一圈协议
    @GET("agreement/query/all/by/member")
    fun allAgreement(@Query("memberId") memberId: String):
            Flowable<HttpEntity<HttpEntity<List<Agreements>>>>


    //根据用户ID查询用户角色信息
    @GET("member")
    fun getMember(@Query("memberId") memberId: String): Flowable<SHttpEntry<Member>>

    //根据用户ID查询用户角色信息
    @GET("member/role")
    fun getMemberRole(@Query("memberId") memberId: String): Flowable<SHttpEntry<Member>>

    //角色选择完成之后需要掉动此接口
    @POST("member/choose")
    fun memberChoose(@Body body: RequestBody): Flowable<SHttpEntry<Member>>


    //根据用户ID查询用户所在烟友圈信息
    @GET("groups")
    fun getGroup(@Query("memberId") memberId: String): Flowable<SHttpEntry<TobaccoGroup>>

    //根据用户ID查询用户所在烟友圈信息
    @GET("groups")
    fun getGroups(@Query("memberId") memberId: String): Flowable<SHttpEntry<MutableList<TobaccoGroup>>>


    //根据用户ID查询用户做大对应协议
    @GET("member/agreements")
    fun memberAgreement(@Query("memberId") memberId: String): Flowable<SHttpEntry<MutableList<Agreements>>>


    //该接口是用户同意某个圈子某个角色的的协议
    @POST("member/agreements")
    fun agreement(@Body body: RequestBody): Flowable<SHttpEntry<Any>>


}
