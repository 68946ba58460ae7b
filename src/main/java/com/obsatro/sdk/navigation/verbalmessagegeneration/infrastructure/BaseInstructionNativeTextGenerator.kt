/*
 * Turns announcement data into a spoken-instruction message through the native text generator.
 * generateVerbalMessage converts the announcement to a protobuf, sends its bytes to the native
 * call and parses the returned bytes as an AudioMessage. The handle and closed state come from the
 * base class, so every call fails once close has run.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context
import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessage
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbosityLevel
import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.protos.TextGeneration
import java.util.Locale

internal abstract class BaseInstructionNativeTextGenerator(context: Context) :
    BaseNativeTextGenerator(context) {

    @Throws(InvalidProtocolBufferException::class)
    fun generateVerbalMessage(announcementData: AnnouncementData): VerbalMessage {
        // Runs before the native handle is used, because close sets the handle to 0.
        checkNotClosed()
        val protoAnnouncementData = createProtoAnnouncementData(announcementData)
        val audioMessageBytes = getAudioMessageNative(nativeHandle, protoAnnouncementData.toByteArray())
        // Throws InvalidProtocolBufferException if the native side returns bytes that are not a
        // valid AudioMessage.
        val audioMessage = TextGeneration.AudioMessage.parseFrom(audioMessageBytes)
        // The locale comes from the language tag the native side reports, not from the locale
        // requested in setLanguage. That reported language may be a fallback.
        return VerbalMessage(text = audioMessage.text, locale = Locale.forLanguageTag(audioMessage.locale))
    }

    fun setVerbosityLevel(verbosityLevel: VerbosityLevel) {
        checkNotClosed()
        // Unlike setLanguage and setUnitSystem, this has no cache, so every call reaches the
        // native side.
        setVerbosityNative(nativeHandle, verbosityLevel.toProtoVerbosityLevel().toByteArray())
    }

    abstract fun setVerbosityNative(nativeHandle: Long, verbosityLevel: ByteArray)

    abstract fun getAudioMessageNative(nativeHandle: Long, audioMessageData: ByteArray): ByteArray
}
