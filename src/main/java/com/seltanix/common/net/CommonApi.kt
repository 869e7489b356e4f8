/*
 * Client for the secondary-password endpoints and the customer-shop list. BaseApi gets a base URL
 * of the service root plus "store/app/secondary/password/", so the relative "secret", "auth" and
 * "modify" paths resolve beneath it. Each public convenience method builds its input, either a
 * JSON body from a string map or a full URL, and then calls the matching CommonService override,
 * which forwards to service. Every response is an HttpEntity wrapped in another HttpEntity.
 */
package com.seltanix.common.net

import com.seltanix.common.bean.CustShop
import com.seltanix.common.bean.Secret
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.JsonUtils
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 说明：通用
 */
class CommonApi : BaseApi<CommonService>(NetProvide.getService().getService().url + "store/app/secondary/password/"), CommonService {

    override fun getCusts(
        url: String,
        memberId: String
    ): Flowable<HttpEntity<HttpEntity<List<CustShop>>>> {
        return service.getCusts(url, memberId)
    }

    /**
     * Builds an absolute URL from the service root, so this request goes to "store/app/getCusts"
     * and skips the password base path.
     */
    fun getCusts(memberId: String): Flowable<HttpEntity<HttpEntity<List<CustShop>>>> {
        return getCusts(NetProvide.getService().getService().url + "store/app/getCusts", memberId)
    }

    override fun secret(memId: String): Flowable<HttpEntity<HttpEntity<Secret>>> {
        return service.secret(memId)
    }

    fun checkSecondaryPass(
        memId: String,
        sPassword: String
    ): Flowable<HttpEntity<HttpEntity<Secret>>> {
        // Sent as JSON with keys memId and password; the password value comes from sPassword.
        val m: MutableMap<String, String> = HashMap()
        m["memId"] = memId
        m["password"] = sPassword
        return checkSecondaryPass(
            JsonUtils.map2json(m).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        )
    }

    override fun checkSecondaryPass(body: RequestBody): Flowable<HttpEntity<HttpEntity<Secret>>> {
        return service.checkSecondaryPass(body)
    }

    /**
     * 修改二级密码
     */
    fun changeSecondaryPass(
        memId: String,
        validCode: String,
        inPassword: String
    ): Flowable<HttpEntity<HttpEntity<Any>>> {
        // Sent as JSON with keys memId, validCode and inPassword.
        val m: MutableMap<String, String> = HashMap()
        m["memId"] = memId
        m["validCode"] = validCode
        m["inPassword"] = inPassword
        return changeSecondaryPass(
            JsonUtils.map2json(m).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        )
    }

    override fun changeSecondaryPass(body: RequestBody): Flowable<HttpEntity<HttpEntity<Any>>> {
        return service.changeSecondaryPass(body)
    }
}
