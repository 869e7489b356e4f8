/*
 * Nests an HttpEntity inside another: success needs outer and inner code "0000" and a present
 * inner entity, and getSData returns the inner payload or null.
 */
package com.galnotia.tobacco.group.bean;

import com.galnotia.cn.utill.bean.HttpEntity;

public class SHttpEntry<T> extends HttpEntity<HttpEntity<T>> {

    @Override
    public boolean isAuthError() {
        return "1000".equals(getCode());
    }

    public T getSData(){
        return getData() == null ? null : getData().getData();
    }

    @Override
    public boolean isBizError() {
        return !(("0000".equals(getCode())) && getData() != null && "0000".equals(getData().getCode()));
    }

    @Override
    public String getErrorMsg() {
        if ("0000".equals(getCode()) && getData() != null){
            // Once the outer call succeeds, errors come from the inner entity, with one message
            // swapped for another display text.
            return "数据不存在".equals(getData().getErrorMsg()) ? "暂无数据" : getData().getErrorMsg();
        }
        return super.getErrorMsg();
    }
}
