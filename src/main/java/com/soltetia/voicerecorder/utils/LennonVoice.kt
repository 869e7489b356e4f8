/*
 * Resolves the voice directory from a registered provider and checks for or creates it; each call
 * made before registProvider throws.
 */
package com.soltetia.voicerecorder.utils

import android.text.TextUtils
import java.io.File

object LennonVoice {
    private var provider : VoiceRecorderProvider? = null

    fun registProvider(provider : VoiceRecorderProvider){
        this.provider = provider
    }

     @Throws(Exception::class)
     fun isDirExist():Boolean{
         // An empty path gives false without touching the file system, and the provider is asked
         // for the path twice.
         return if (TextUtils.isEmpty(getVoicePath())) false else File(getVoicePath()). exists()
    }
    
    @Throws(Exception::class)
    fun createDirs(){
        File(getVoicePath()).mkdirs()
    }
     @Throws(Exception::class)
     fun getVoicePath():String{
         if(provider == null){
             throw Exception("请先注册Provider")
         }
        return provider!!.getVoicePath()
    }

}
