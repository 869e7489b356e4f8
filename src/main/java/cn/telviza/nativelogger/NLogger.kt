package cn.telviza.nativelogger

import android.os.Handler
import android.os.Looper
import com.galnotia.cn.utill.base.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The app's log files: the folder "nlogger" in the app's files directory.
 */
object NLogger {

    private fun logDir(): File = File(BaseApplication.context().filesDir, "nlogger")

    /**
     * Packs every log file into one zip in the cache directory, off the main thread, then tells
     * the callback on the main thread whether it worked and where the zip is. With no log files
     * there is nothing to pack and the result is false.
     */
    fun zipLogs(callback: (Boolean, String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val context = BaseApplication.context()
            val target = File(context.cacheDir, "logs_" + System.currentTimeMillis() + ".zip")
            val files = logDir().listFiles()?.filter { it.isFile }.orEmpty()
            val ok = files.isNotEmpty() && try {
                ZipOutputStream(FileOutputStream(target)).use { zip ->
                    for (file in files) {
                        zip.putNextEntry(ZipEntry(file.name))
                        FileInputStream(file).use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
                true
            } catch (e: Exception) {
                target.delete()
                false
            }
            main.post { callback(ok, target.absolutePath) }
        }.start()
    }
}
