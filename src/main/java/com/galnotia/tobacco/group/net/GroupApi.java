/*
 * Builds the same multipart uploads for GroupApiService, using the base URL from NetProvide. Each
 * method turns the file and its text fields into RequestBody parts keyed by part name and returns
 * the service call's Flowable. The request is made only when that Flowable is subscribed. The
 * thumbnail upload and the three-argument upload compress the image and set the source to
 * "android". The four-argument upload sends the raw file with a source chosen by the caller.
 */
package com.galnotia.tobacco.group.net;

import com.seltanix.common.bean.Image;
import com.seltanix.common.net.NetProvide;
import com.galnotia.cn.utill.base.BaseApi;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.galnotia.cn.utill.utill.PictureUtil;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupApi extends BaseApi<GroupApiService> {
    public GroupApi() {
        this(NetProvide.getService().getService().getUrl());

    }

    private GroupApi(String url) {
        super(url);
    }

    public Flowable<HttpEntity<Image>> singleWithThumb(String mid, String alias, File file, int textSize, int thumbSize) {
        HashMap<String, RequestBody> maps = new HashMap<>();
        String filePath = file.getAbsolutePath();
        String outPath = PictureUtil.compressImage(filePath, 30);
        RequestBody fileRq = RequestBody.create(MediaType.parse("application/octet-stream"), new File(outPath));
        // Retrofit turns this key into name="file"; filename="<name>", which makes the part a file
        // upload. The name shown is the original file's name, while the bytes come from the
        // compressed output.
        maps.put("file\"; filename=\"" + file.getName() + "\"", fileRq);
        RequestBody r1 = RequestBody.create(MediaType.parse("text/plain"), alias);
        maps.put("alias", r1);
        // The width part carries textSize and the height part carries thumbSize, each sent as
        // text. For example, thumbSize 80 is sent as "80".
        RequestBody w = RequestBody.create(MediaType.parse("text/plain"), textSize + "");
        maps.put("width", w);
        RequestBody h = RequestBody.create(MediaType.parse("text/plain"), thumbSize + "");
        maps.put("height", h);
        RequestBody mRq = RequestBody.create(MediaType.parse("text/plain"), mid);
        maps.put("mid", mRq);
        RequestBody sRq = RequestBody.create(MediaType.parse("text/plain"), "android");
        maps.put("source", sRq);
        return service.singleWithThumb(maps);
    }

    /**
     * 上传图片等单文件
     *
     * @param mid    用户id
     * @param source 来源
     * @param file   文件
     * @return 返回结果
     */
    public Flowable<HttpEntity<Image>> upFileSingle(String mid, String source, String alias, File file) {
        HashMap<String, RequestBody> headers = new HashMap<>();
        // Sends the file as given, with no compression step, and uses whatever source string the
        // caller passes.
        RequestBody rq = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        headers.put("file\"; filename=\"" + file.getName() + "\"", rq);
        RequestBody r1 = RequestBody.create(MediaType.parse("text/plain"), alias);
        headers.put("alias", r1);
        RequestBody mRq = RequestBody.create(MediaType.parse("text/plain"), mid);
        headers.put("mid", mRq);
        RequestBody sRq = RequestBody.create(MediaType.parse("text/plain"), source);
        headers.put("source", sRq);
        return service.upFileSingle(headers);
    }

    public Flowable<HttpEntity<Image>> upFileSingle(String mid, String alias, File file) {
        HashMap<String, RequestBody> headers = new HashMap<>();
        // The upload body is the compressed image at target. The filename in the part header still
        // comes from the original file.
        String target = PictureUtil.compressImage(file.getAbsolutePath(), 30);
        RequestBody rq = RequestBody.create(MediaType.parse("application/octet-stream"), new File(target));
        headers.put("file\"; filename=\"" + file.getName() + "\"", rq);
        RequestBody r1 = RequestBody.create(MediaType.parse("text/plain"), alias);
        headers.put("alias", r1);
        RequestBody mRq = RequestBody.create(MediaType.parse("text/plain"), mid);
        headers.put("mid", mRq);
        RequestBody sRq = RequestBody.create(MediaType.parse("text/plain"), "android");
        headers.put("source", sRq);
        return service.upFileSingle(headers);
    }
}
