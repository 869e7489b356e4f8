/*
 * Exposes the group-management endpoints under "groups/manager/" of the base URL, and implements
 * TobaccoGroupService by forwarding each call to BaseApi's service. memberChoose and agreement
 * also have overloads that put their string arguments into a map. Those overloads turn the map
 * into JSON with JsonUtils.map2json and send it as an application/json body through the
 * RequestBody override.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.Agreements
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TobaccoGroupApi : BaseApi<TobaccoGroupService>(NetProvide.getService().service.url+ "groups/manager/"), TobaccoGroupService {



    override fun allAgreement(memberId: String): Flowable<HttpEntity<HttpEntity<List<Agreements>>>> =
        service.allAgreement(memberId)


    override fun getMemberRole(memberId: String): Flowable<SHttpEntry<Member>> =  service.getMemberRole(memberId)

    override fun getMember(memberId: String): Flowable<SHttpEntry<Member>> = service.getMember(memberId)

    fun memberChoose(memberId: String, role: String): Flowable<SHttpEntry<Member>> {
        // The map's values are typed String?, but both entries set here are non-null, so the body
        // is memberId and role as plain strings.
        val map = HashMap<String, String?>()
        map["memberId"] = memberId
        map["role"] = role
        return memberChoose(JsonUtils.map2json(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))


    }

    override fun memberChoose(body: RequestBody): Flowable<SHttpEntry<Member>> = service.memberChoose(body)


    override fun getGroup(memberId: String): Flowable<SHttpEntry<TobaccoGroup>> = service.getGroup(memberId)


    override fun memberAgreement(memberId: String): Flowable<SHttpEntry<MutableList<Agreements>>> = service.memberAgreement(memberId)


    fun agreement(memberId: String): Flowable<SHttpEntry<Any>> {
        // Only memberId goes into the body; this request sends no group or role.
        val map = HashMap<String, String?>()
        map["memberId"] = memberId
        return agreement(JsonUtils.map2json(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }


    override fun agreement(body: RequestBody) = service.agreement(body)


    /**
     * Reads the same groups endpoint that getGroup uses, but takes the response data as a list
     * instead of one object.
     */
    override fun getGroups(memberId: String): Flowable<SHttpEntry<MutableList<TobaccoGroup>>> {

        return service.getGroups(memberId)
    }

}
