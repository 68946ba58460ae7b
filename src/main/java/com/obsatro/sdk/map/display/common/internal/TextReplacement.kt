/*
 * Holder of a single string naming the text to replace; compares by identity.
 */
package com.obsatro.sdk.map.display.common.internal

internal class TextReplacement(
    val textToReplace: String,
)
