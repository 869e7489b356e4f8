/*
 * Exposes the activity endpoints under "groups/activity/" of the base URL, and implements
 * TobaccoActivityService by passing each call straight to BaseApi's service. The three list
 * queries and the details query forward their arguments unchanged. review, cancleActivity and
 * report each also have an overload that takes plain values, packs them into a JSON body with
 * media type application/json; charset=utf-8, and hands that body to the RequestBody override.
 */
package com.galnotia.tobacco.group.net

import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.SHttpEntry
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TobaccoActicityApi : BaseApi<TobaccoActivityService>(NetProvide.getService().service.url+ "groups/activity/"), TobaccoActivityService {

    /**
     * publishedList, reportedList and waitList differ only in the endpoint they call. In each
     * result the page sits inside two nested HttpEntity layers.
     */
    override fun publishedList(
        type: String,
        memId: String,
        pageNumber: String,
        pageSize: String
    ): Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>> {
        return service.publishedList(type,memId,pageNumber, pageSize)
    }

    override fun reportedList(
        type: String,
        memId: String,
        pageNumber: String,
        pageSize: String
    ): Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>> =
        service.reportedList(type, memId, pageNumber, pageSize)

    override fun waitList(
        type: String,
        memId: String,
        pageNumber: String,
        pageSize: String
    ): Flowable<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>> =
        service.waitList(type, memId, pageNumber, pageSize)

    override fun getDetails(code: String): Flowable<SHttpEntry<ActivitiesDetails>> = service.getDetails(code)


    fun review(
        memId: String,
        code: String,
        result: String,
        remark: String,
        sort: String
    ): Flowable<SHttpEntry<Any>> {
        // All five fields go out as strings in one flat JSON object. The HashMap's iteration order
        // does not affect the result, because the keys of a JSON object are unordered.
        val map = hashMapOf<String,String>()
        map["memId"] = memId
        map["code"] = code
        map["result"] = result
        map["remark"] = remark
        map["sort"] = sort

        return review(JsonUtils.map2json(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

    }

    override fun review(body: RequestBody) = service.review(body)


    fun cancleActivity(memId: String, activityCode: String): Flowable<SHttpEntry<Any>> {
        val map = hashMapOf<String,String>()
        map["memId"] = memId
        map["activityCode"] = activityCode

        // The body holds only memId and activityCode.
        return cancleActivity(JsonUtils.map2json(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

    }

    override fun cancleActivity(body: RequestBody) = service.cancleActivity(body)

    fun report(activities: ReportActivity): Flowable<SHttpEntry<Any>> {

        // Unlike the other builders, this one serializes the whole ReportActivity with a new Gson
        // instance. The body's keys therefore follow that class's fields, not a hand-built map.
        return report(Gson().toJson(activities).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

    }

    override fun report(body: RequestBody) = service.report(body)

}
