// Plain stand-in for the scan kit: receives the codes RemoteView decodes.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    /** Called on the main thread. */
    void onResult(HmsScan[] result);
}
