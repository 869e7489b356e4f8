/*
 * Opens files from the app's assets and reads a stream into a list of lines. getAssetFile returns
 * an open stream, which getFileContent reads as UTF-8 line by line and then closes.
 */
package com.seltanix.common.utill

import android.app.Application

import cn.droidlover.xdroidmvp.log.XLog

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 文件工具类
 */
object FileUtils {
    /**
     * open throws IOException when the asset is missing. The caller owns the returned stream.
     */
    fun getAssetFile(application: Application, filename: String): InputStream {
        val manager = application.assets
        return manager.open(filename)
    }

    /**
     * A null stream gives an empty list. A read error is logged, and the lines read before it are
     * still returned.
     */
    fun getFileContent(instream: InputStream?): List<String?> {
        val content = ArrayList<String>()
        var i = 0
        try {
            if (instream != null) {
                try {
                    val inputreader = InputStreamReader(instream, "UTF-8")
                    val buffreader = BufferedReader(inputreader)
                    var line: String?
                    while (true) {
                        line = buffreader.readLine()
                        if (line == null) {
                            break
                        }
                        // This count is only used for the log line in finally.
                        i++
                        content.add("" + line)
                    }
                } catch (e: FileNotFoundException) {
                    XLog.e("TestFile", "The File doesn't not exist.")
                } catch (e: IOException) {
                    XLog.e("TestFile", e.message)
                }

            }
        } finally {
            XLog.e("instream.close-------------------$i")
            // This runs on both success and error, so the stream passed in is always closed by
            // this method.
            instream?.close()
        }
        return content
    }
}
