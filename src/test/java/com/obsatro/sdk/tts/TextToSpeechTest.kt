/*
 * These tests play spoken messages through `TextToSpeech` over `AndroidTextToSpeechEngine` and
 * check them against Robolectric's `ShadowTextToSpeech`. `device` looks up the most recently
 * created Android text-to-speech instance on every access. `events` records each message's
 * listener calls in order, as "<text> <event>". Each test idles the main looper before asserting,
 * so posted work has reached the shadow.
 */
package com.obsatro.sdk.tts

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TextToSpeechUseCase
import com.obsatro.sdk.tts.android.AndroidTextToSpeechEngine
import com.obsatro.sdk.tts.engine.AudioMessage
import com.obsatro.sdk.tts.engine.MessagePlaybackListener
import com.obsatro.sdk.tts.engine.MessageType
import com.obsatro.sdk.tts.engine.TextToSpeechEngineError
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Spoken alerts through the device's text to speech (Robolectric's shadow stands for it). */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechTest {
    /**
     * JUnit makes a new test object per test, so each test gets a new engine and an empty `events`
     * list.
     */
    private val textToSpeech = TextToSpeech(AndroidTextToSpeechEngine(ApplicationProvider.getApplicationContext()))
    private val device get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
    private val events = mutableListOf<String>()

    private fun listener(name: String) = object : MessagePlaybackListener {
        override fun onStart() { events += "$name start" }
        override fun onDone() { events += "$name done" }
        override fun onError(error: TextToSpeechEngineError) { events += "$name error" }
        override fun onStop() { events += "$name stop" }
    }

    /**
     * Each message's listener is named after its own text, so `events` shows which message each
     * callback belongs to.
     */
    private fun play(text: String) =
        textToSpeech.playAudioMessage(AudioMessage(text, MessageType.Plain), MessageConfig(1, 10.seconds), listener(text))

    @Test fun speedCameraAlertIsSpokenOnceTheEngineIsReady() {
        val useCase = TextToSpeechUseCase(textToSpeech)
        // The shadow stores the init listener without calling it, so the test reports success
        // itself to make the engine ready.
        device.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        assertTrue(useCase.isReady)

        useCase.playMessage("Speed Camera Ahead")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Speed Camera Ahead"), device.spokenTextList)
    }

    /** As the navigation view's voice is closed when its view model goes (NavigationUiViewModel.onCleared). */
    @Test fun clearingTheQueueStopsThePlayingMessageAndDropsTheWaitingOne() {
        play("playing")
        play("waiting")
        textToSpeech.clearQueue(stopCurrent = true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("playing"), device.spokenTextList)
        assertTrue(device.isStopped)
        // Both messages should get `onStop` in queue order, and no start or done entries should
        // appear.
        assertEquals(listOf("playing stop", "waiting stop"), events)
    }
}
