/*
 * Scanner screen that hands a decoded string back to its caller. A non-empty result is returned
 * under the "result" extra with RESULT_OK and the activity finishes; a null or empty result
 * restarts scanning instead.
 */
package com.seltanix.common.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import com.seltanix.common.present.CapturePresent
import com.galnotia.zxing.android.BCaptureActivity2
import com.galnotia.zxing.databinding.ActivityBcaptureBinding

@SuppressLint("Registered")
class CaptureActivity: BCaptureActivity2<CapturePresent, ActivityBcaptureBinding>(){

    override fun newP(): CapturePresent {
        return CapturePresent(this)
    }

    override fun handleDecode(rawResult: String?) {
        if(!TextUtils.isEmpty(rawResult)){
            // Reuses the intent that launched this activity as the result intent.
            val intent=intent
            intent.putExtra("result",rawResult)
            setResult(RESULT_OK, intent)
            finish()
        }else{
            reScan()
        }
    }

}
