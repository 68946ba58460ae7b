// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.AudioMessage.
package com.obsatro.sdk.tts.engine

/**
 * A message for the text to speech engine.
 *
 * @property message The text to speak, plain or SSML as [messageType] says.
 * @property messageType The form of [message].
 */
public data class AudioMessage(
    val message: String,
    val messageType: MessageType,
)
