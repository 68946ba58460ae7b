// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.engine.OnEngineReadyListener.
package com.obsatro.sdk.tts.engine

/**
 * Told when a text to speech engine becomes ready to speak, or fails to.
 */
public interface OnEngineReadyListener {
    public fun onReady()

    public fun onError(error: TextToSpeechEngineError)
}
