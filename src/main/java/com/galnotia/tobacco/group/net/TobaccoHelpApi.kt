/*
 * Sends the help-message requests to the "groups/help/" endpoints under the base URL from
 * NetProvide. Each interface method only forwards to the `service` supplied by BaseApi. The
 * overloads that take plain strings first build a JSON body and then call the matching RequestBody
 * overload, so data goes from string arguments to JSON, then to that overload, then to the
 * Retrofit service. No state is kept between calls.
 */
package com.galnotia.tobacco.group.net

import com.seltanix.common.bean.ListDate
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.HelpComment
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.google.gson.JsonObject
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Under standard relative URL resolution, the trailing slash keeps service paths such as
 * "modify/cancle" nested under groups/help/ rather than replacing its last segment.
 */
class TobaccoHelpApi : BaseApi<TobaccoHelpService>(NetProvide.getService().service.url + "groups/help/"), TobaccoHelpService {
    override fun cancleHelp(body: RequestBody): Flowable<SHttpEntry<Any>> = service.cancleHelp(body)

    /**
     * The member id goes under the key "memId" here but under "memberId" in comment, so the two
     * bodies differ even though both carry the same arguments.
     */
    fun cancleHelp(msgCode:String,memberId:String):Flowable<SHttpEntry<Any>>{
        val map = HashMap<String,String>()
        map["msgCode"] = msgCode
        map["memId"] = memberId
        val json = JsonUtils.map2json(map)
        // toMediaTypeOrNull returns null only for an unparsable type string; this literal parses,
        // so the body carries the JSON content type.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return cancleHelp(body)
    }
    override fun comment(body: RequestBody): Flowable<SHttpEntry<String>> = service.comment(body)
    /**
     * Posts to the same "comment" path that getComment reads with GET; the HTTP method decides
     * which action runs.
     */
    fun comment(msgCode :String,memberId: String):Flowable<SHttpEntry<String>>{
        val map = HashMap<String,String>()
        map["msgCode"] = msgCode
        map["memberId"] = memberId
        val json = JsonUtils.map2json(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return comment(body)
    }

    override fun getComment(msgCode: String, memberId: String): Flowable<SHttpEntry<HelpComment>> = service.getComment(msgCode,memberId)
    /**
     * pageNumber and pageSize are passed through unchanged as query strings, and the reply is one
     * page of Help items.
     */
    override fun getMineMessages(memberId: String, pageNumber: String, pageSize: String): Flowable<SHttpEntry<ListDate<Help, Help>>> = service.getMineMessages(memberId,pageNumber,pageSize)
    override fun getMessagesNo(memberId: String): Flowable<SHttpEntry<List<Help>>> = service.getMessagesNo(memberId)
    override fun getMessage(body: RequestBody): Flowable<SHttpEntry<String>> = service.getMessage(body)
    override fun getMessages(memberId: String, pageNumber: String, pageSize: String): Flowable<SHttpEntry<ListDate<Help, Help>>> = service.getMessages(memberId,pageNumber,pageSize)

    /**
     * Despite its name, this posts a new message. It builds a JsonObject rather than a String map
     * because "append" has to be a nested JSON value, which a HashMap<String, String> cannot hold.
     */
    fun getMessage( submitMId: String,title: String,content:String,append: List<Appends>):Flowable<SHttpEntry<String>>{
        val jsonObject = JsonObject()
        jsonObject.addProperty("submitMId",submitMId)
        jsonObject.addProperty("title",title)
        jsonObject.addProperty("content",content)
        // The listToJson result is added as a JSON element, so "append" is sent as structured JSON
        // and not as a quoted string.
        jsonObject.add("append",JsonUtils.listToJson(append))
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getMessage(body)
    }
    override fun checkMessage(body: RequestBody): Flowable<SHttpEntry<String>> = service.checkMessage(body)

    /**
     * checkMessage and reportedMessage send the same four keys to their own endpoints;
     * checkMessage adds the pin level "sort".
     */
    fun checkMessage(msgCode: String,auditMId: String,remark:String,status:String,sort:String = "0") :Flowable<SHttpEntry<String>>{
        // Because sort defaults to "0", callers that give no pin level still send the key.
        val map = HashMap<String,String>()
        map["msgCode"] = msgCode
        map["auditMId"] = auditMId
        map["remark"] = remark
        map["status"] = status
        map["sort"] = sort
        val json = JsonUtils.map2json(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return checkMessage(body)
    }

    override fun reportedMessage(body: RequestBody): Flowable<SHttpEntry<String>> = service.reportedMessage(body)

    /**
     * Builds the same body as checkMessage without "sort" and posts it to the "reported" endpoint.
     */
    fun reportedMessage(msgCode: String,auditMId: String,remark:String,status:String) :Flowable<SHttpEntry<String>>{
        val map = HashMap<String,String>()
        map["msgCode"] = msgCode
        map["auditMId"] = auditMId
        map["remark"] = remark
        map["status"] = status
        val json = JsonUtils.map2json(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return reportedMessage(body)
    }

}
