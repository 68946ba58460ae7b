/*
 * Builds the log text for an unrecognized mode string, wrapping it in OpeningHoursModeJsonModel
 * before interpolation.
 */
package com.obsatro.sdk.search.online.internal

internal class UnknownOpeningHoursModeTextMessage(private val content: String) :
    () -> String {
    override fun invoke() = "Unknown opening hours mode received: ${OpeningHoursModeJsonModel(content)}"
}
