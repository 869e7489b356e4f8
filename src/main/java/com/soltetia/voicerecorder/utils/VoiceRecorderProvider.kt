package com.soltetia.voicerecorder.utils

/**
 * Supplies the directory path that LennonVoice checks and creates.
 */
interface VoiceRecorderProvider {
    fun getVoicePath():String
}
