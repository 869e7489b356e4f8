package com.galnotia.cn.utill.utill

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import com.galnotia.cn.utill.R
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import java.io.File
import java.util.regex.Pattern

/**
 * Small helpers shared by every screen. A Kotlin object: Java calls it through Utill.INSTANCE.
 */
object Utill {

    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private val MOBILE = Pattern.compile("^1[3-9]\\d{9}$")

    /** The colour of a colour resource, without a theme. */
    fun getColor(resources: Resources, id: Int): Int {
        return ResourcesCompat.getColor(resources, id, null)
    }

    fun isMobileNO(mobile: String?): Boolean {
        return mobile != null && MOBILE.matcher(mobile).matches()
    }

    /**
     * A new, unused path for a photo in the app's file folder (Lennon's getFilePathName), e.g.
     * .../hmgj/IMG_1700000000000.jpg. The folder is made when missing; the file is not.
     */
    fun generateImgePath(): String {
        val dir = Lennon.getFilePathName()
        makeDir(dir)
        return dir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"
    }

    /** Makes the folder and its parents when missing. */
    fun makeDir(path: String?) {
        if (path == null) {
            return
        }
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /** Splits a code into its characters, "8306" into "8", "3", "0", "6". */
    fun StringToStringArray(s: String?): List<String> {
        val list = ArrayList<String>()
        if (s != null) {
            for (c in s) {
                list.add(c.toString())
            }
        }
        return list
    }

    /** Offers to call the customer-service line, under the given title. */
    fun showTel(context: Context, title: String?) {
        showTel(context, context.getString(R.string.baselib_b_service_tel), title)
    }

    /**
     * Shows the number under the title and, when the user agrees, opens the dialer with it.
     * Safe to call off the main thread (the web pages' dial bridge does).
     */
    fun showTel(context: Context, phone: String?, title: String?) {
        Handler(Looper.getMainLooper()).post {
            val dialog = CommonAlertDialog(context)
            dialog.setTitle(title)
            dialog.setMsg(phone)
            dialog.setSureMsg(context.getString(R.string.baselib_b_call))
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    dialog.dismiss()
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone ?: "")))
                    if (context !is android.app.Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }

                override fun onCancle() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }
}
