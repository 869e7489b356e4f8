/*
 * Exposes the law endpoints under "groups/law/" of the base URL from NetProvide, and implements
 * LawService by forwarding each interface method to the service held by BaseApi. The extra
 * overloads fill in default arguments or build a JSON request body, then call the matching
 * override, so every request still goes through that one service.
 */
package com.galnotia.tobacco.group.net

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.SHttpEntry
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LawApi : BaseApi<LawService>(NetProvide.getService().service.url+ "groups/law/"), LawService {

    /**
     * Always sends the request with force set to true.
     */
    fun getForcesList(memberId: String, type: String) = getForcesList(memberId,type,true)

    override fun getForcesList(memberId: String, type: String, force: Boolean) =
        service.getForcesList(memberId,type,force)


    override fun sendIllegal(body: RequestBody) = service.sendIllegal(body)


    fun sendIllegal(
        submitMId: String,
        title: String,
        address: String,
        content: String,
        type: String,
        append: List<Appends>
    ): Flowable<SHttpEntry<Any>> {
        // The title argument goes out under the key shopName, not title.
        val data = JsonObject()
        data.addProperty("submitMId", submitMId)
        data.addProperty("shopName", title)
        data.addProperty("address", address)
        data.addProperty("content", content)
        data.addProperty("type", type)
        // The cast needs listToJson to return a JsonElement; any other type throws
        // ClassCastException at this step.
        data.add("append", JsonUtils.listToJson(append) as JsonElement)

        return sendIllegal(
            data.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        )
    }

    override fun getList(
        memberId: String,
        type: String,
        pageNumber: String,
        pageSize: String
    ) =  service.getList(memberId,type,pageNumber,pageSize)


    fun getList(memberId: String, type: String, pageNumber: String)=getList(memberId,type,pageNumber,"10")

    /**
     * Sets type to policy here and pageSize to 10 through the three-argument overload, so
     * getList("m1", "2") queries memberId=m1, type=policy, pageNumber=2 and pageSize=10.
     */
    fun getList(memberId: String, pageNumber: String) =  getList(memberId,"policy",pageNumber)


}
