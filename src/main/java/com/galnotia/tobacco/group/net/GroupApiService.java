/*
 * Retrofit interface for the group module's two multipart upload endpoints. Each map key becomes a
 * part name, and the paths are resolved against the Retrofit base URL.
 */
package com.galnotia.tobacco.group.net;

import com.seltanix.common.bean.Image;
import com.galnotia.cn.utill.bean.HttpEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface GroupApiService {
    @Multipart
    @POST("file/singleWithThumb")
    Flowable<HttpEntity<Image>> singleWithThumb(@PartMap Map<String, RequestBody> maps);

    @Multipart
    @POST("file-manage/file/single")
    Flowable<HttpEntity<Image>> upFileSingle(@PartMap Map<String, RequestBody> headers);
}
