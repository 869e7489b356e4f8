/*
 * Single-method interface that supplies the voice directory path and can be written as a lambda.
 */
package com.soltetia.voicerecorder.utils

fun interface VoiceRecorderProvider {
    fun getVoicePath():String
}
