/*
 * Reads code, success and error text from the wrapped XHttpEntiy envelope when one is present.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.HttpEntity;

public class XsmHttpEntity<T extends Object> extends HttpEntity<XHttpEntiy<T>> {

    @Override
    public String getCode() {
        if (getData() != null) {
            return getData().getCODE();
        }
        return super.getCode();
    }

    @Override
    public boolean isSuccess() {
        if (getData() != null) {
            // Success means CODE is exactly "0000"; with no data the answer is false instead of
            // the base class's.
            return "0000".equals(getData().getCODE());
        }
        return false;
    }

    @Override
    public String getErrorMsg() {
        if (getData() != null) {
            return getData().getMSG();
        }
        return super.getErrorMsg();
    }
}
