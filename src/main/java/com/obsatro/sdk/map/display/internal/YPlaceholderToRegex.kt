package com.obsatro.sdk.map.display.internal

/**
 * A function that converts the `y` place holder into its regex equivalent.
 */
internal object YPlaceholderToRegex : (String) -> String {

    /**
     * Replaces every `{y}`, so "/{y}.png" becomes "/\d+.png", one or more digits.
     */
    override fun invoke(uri: String): String = uri.replace("{y}", "\\d+")
}
