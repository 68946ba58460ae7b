/*
 * Builds a road conversion error text from the exception's message when invoked.
 */
package com.obsatro.sdk.routing.online.internal

internal class RoadConversionErrorMessage(private val exception: IllegalArgumentException) : () -> String {
    override fun invoke(): String = "Failed to convert Road: ${exception.message}"
}
