// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.uri (UriProvider, withHiddenKey, generateTileId).
package com.obsatro.sdk.common.uri

import android.net.Uri

/**
 * Makes URIs.
 */
public object UriProvider {
    public fun fromString(uri: String): Uri = Uri.parse(uri)

    public fun fromComponents(scheme: String?, authority: String?, path: String?, query: String?, fragment: String?): Uri =
        Uri.Builder().scheme(scheme).encodedAuthority(authority).encodedPath(path).encodedQuery(query)
            .encodedFragment(fragment).build()
}

/**
 * This URI with the value of its "key" query parameter (the API key) replaced by stars, for logs.
 */
public fun Uri.withHiddenKey(): Uri =
    if (getQueryParameter(KEY_PARAMETER) == null) {
        this
    } else {
        buildUpon().clearQuery().apply {
            queryParameterNames.forEach { name ->
                getQueryParameters(name).forEach { value ->
                    appendQueryParameter(name, if (name == KEY_PARAMETER) HIDDEN else value)
                }
            }
        }.build()
    }

/**
 * The packed id of the map tile a tile URI asks for: its last three numeric path segments are the
 * zoom level, x and y, packed as level (bits 58 up), x (bits 29 to 57) and y (the rest).
 */
public fun Uri.generateTileId(): Result<String> = runCatching {
    val numbers = pathSegments.map { it.substringBefore('.') }.filter { it.isNotEmpty() && it.all(Char::isDigit) }
    require(numbers.size >= TILE_COORDINATES) { "No tile coordinates in $this" }
    val (zoom, x, y) = numbers.takeLast(TILE_COORDINATES).map { it.toLong() }
    ((zoom shl LEVEL_SHIFT) or (x shl X_SHIFT) or y).toString()
}

private const val KEY_PARAMETER = "key"
private const val HIDDEN = "***"
private const val TILE_COORDINATES = 3
private const val LEVEL_SHIFT = 58
private const val X_SHIFT = 29
