/*
 * Appends .* to a pattern; for example, "a/b" becomes "a/b.*".
 */
package com.obsatro.sdk.map.display.internal

internal val WildcardSuffixMapper = { s: String -> "$s.*" }
