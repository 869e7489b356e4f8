package com.galnotia.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import cn.droidlover.xdroidmvp.cache.SharedPref
import java.util.Locale

/**
 * Speaks notices (such as received payments) aloud with the platform TextToSpeech, in Chinese.
 * Nothing is spoken while the "speech" setting is off.
 */
object SpeechUtill {

    private var tts: TextToSpeech? = null
    private var ready = false
    private val pending = ArrayList<String>()

    /**
     * Starts the speech engine once; texts asked for before it is ready are spoken when it is.
     */
    @Synchronized
    fun initSpeech(context: Context) {
        if (tts != null) return
        tts = TextToSpeech(context.applicationContext) { status -> onInit(status) }
    }

    @Synchronized
    private fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            tts = null
            pending.clear()
            return
        }
        tts?.language = Locale.CHINA
        ready = true
        for (text in pending) tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        pending.clear()
    }

    /**
     * Speaks text after anything already being spoken.
     */
    @Synchronized
    fun speech(context: Context, text: String?) {
        if (TextUtils.isEmpty(text)) return
        if (!SharedPref.getInstance(context).getBoolean("speech", true)) return
        initSpeech(context)
        if (ready) tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        else pending.add(text!!)
    }
}
