// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.MessageConfig.
package com.obsatro.sdk.tts

import kotlin.time.Duration

/**
 * How a message is queued for playback.
 *
 * @property priority Messages of a higher priority play before waiting messages of a lower one;
 * equal priorities play in the order they were given.
 * @property messageDuration How long the message stays worth playing: a message still waiting
 * when this time has passed since it was given is dropped and reported as an error.
 */
public data class MessageConfig(
    val priority: Int,
    val messageDuration: Duration,
)
