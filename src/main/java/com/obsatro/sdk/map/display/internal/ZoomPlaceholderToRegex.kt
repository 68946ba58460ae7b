package com.obsatro.sdk.map.display.internal

/**
 * A function that converts the zoom `{z}` place holder into its regex equivalent.
 */
internal object ZoomPlaceholderToRegex : (String) -> String {

    /**
     * Replaces every `{z}`, so "/{z}/a" becomes "/\d+/a", one or more digits.
     */
    override fun invoke(uri: String):String = uri.replace("{z}", "\\d+")
}
