// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.TextToSpeechEngineError.
package com.obsatro.sdk.tts.engine

/**
 * What went wrong in a text to speech engine.
 *
 * @property message A description of the error.
 */
public data class TextToSpeechEngineError(val message: String)
