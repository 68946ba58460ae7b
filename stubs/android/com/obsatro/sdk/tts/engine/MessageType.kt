// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.MessageType.
package com.obsatro.sdk.tts.engine

/**
 * The form of an [AudioMessage]'s text.
 */
public enum class MessageType {
    /** Plain text. */
    Plain,

    /** Speech Synthesis Markup Language, within `<speak>` tags. */
    Ssml,
}
