package com.obsatro.sdk.map.display.internal

/**
 * A function that strips out the query string (everything from the first `?`) from the provided [String].
 */
internal object StripQueryString : (String) -> String {

    override fun invoke(url: String): String {
        // Without a `?` the input is returned unchanged; "t/1.png?k=v" becomes "t/1.png".
        return url.substringBefore("?")
    }
}
