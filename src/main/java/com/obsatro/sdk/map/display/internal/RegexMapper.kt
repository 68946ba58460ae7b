/*
 * Compiles each string into a Regex; an invalid pattern throws PatternSyntaxException.
 */
package com.obsatro.sdk.map.display.internal

internal val RegexMapper = { s: String -> s.toRegex() }
