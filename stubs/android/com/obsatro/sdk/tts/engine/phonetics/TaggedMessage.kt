// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.phonetics.TaggedMessage.
package com.obsatro.sdk.tts.engine.phonetics

/**
 * A short message whose parts carry tags, such as phonetic transcriptions; each kind of tagged
 * message extends this class and gives the text that an engine speaks.
 */
public abstract class TaggedMessage {
    /** The message as the engine speaks it. */
    public abstract val message: String
}
