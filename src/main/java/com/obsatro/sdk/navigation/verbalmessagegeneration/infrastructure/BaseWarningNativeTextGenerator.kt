/*
 * Turns warning data, optionally combined with announcement data, into a spoken message through
 * the native text generator. Both overloads convert their inputs to protobufs, pass the bytes to
 * one native call and parse the reply as an AudioMessage. The handle and closed check come from
 * the base class.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import android.content.Context
import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.verbalmessagegeneration.AnnouncementData
import com.obsatro.sdk.navigation.verbalmessagegeneration.VerbalMessage
import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.protos.TextGeneration
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningData
import java.util.Locale

internal abstract class BaseWarningNativeTextGenerator(context: Context) :
    BaseNativeTextGenerator(context) {

    @Throws(InvalidProtocolBufferException::class)
    fun generateVerbalMessage(warningData: WarningData): VerbalMessage {
        checkNotClosed()
        val protoWarningData = createProtoWarningData(warningData)
        val audioMessageBytes = getAudioMessageNative(nativeHandle, protoWarningData.toByteArray())
        val audioMessage = TextGeneration.AudioMessage.parseFrom(audioMessageBytes)
        return VerbalMessage(text = audioMessage.text, locale = Locale.forLanguageTag(audioMessage.locale))
    }

    @Throws(InvalidProtocolBufferException::class)
    fun generateVerbalMessage(warningData: WarningData, announcementData: AnnouncementData): VerbalMessage {
        checkNotClosed()
        val protoGuidanceData = createProtoAnnouncementData(announcementData)
        val protoWarningData = createProtoWarningData(warningData)
        // Same native entry point as the warning-only overload, except that audioMessageData is
        // non-null here.
        val audioMessageBytes = getAudioMessageNative(nativeHandle, protoWarningData.toByteArray(), protoGuidanceData.toByteArray())
        val audioMessage = TextGeneration.AudioMessage.parseFrom(audioMessageBytes)
        return VerbalMessage(text = audioMessage.text, locale = Locale.forLanguageTag(audioMessage.locale))
    }

    /**
     * audioMessageData defaults to null, which is what the warning-only overload relies on.
     */
    abstract fun getAudioMessageNative(
        nativeHandle: Long,
        warningData: ByteArray,
        audioMessageData: ByteArray? = null,
    ): ByteArray
}
