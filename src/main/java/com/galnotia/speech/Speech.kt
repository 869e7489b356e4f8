package com.galnotia.speech

import android.content.Context

/**
 * Entry to voice broadcast: holds the app's SpeechProvider.
 */
object Speech {

    private var provider: SpeechProvider? = null

    fun registProvider(provider: SpeechProvider) {
        this.provider = provider
    }

    /**
     * The voice the provider chose, XiaoYan when none is registered.
     */
    fun getSpeaker(): Speaker = provider?.getSpeaker() ?: Speaker.XiaoYan

    /**
     * Gets the speech engine ready, on the provider's context when there is one.
     */
    fun init(context: Context) {
        SpeechUtill.initSpeech(provider?.getContext() ?: context)
    }
}
