// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.fileloader (FileLoader, UriHandler).
package com.obsatro.sdk.common.fileloader

import android.net.Uri
import java.io.IOException

/**
 * Loads the content of a URI of some scheme.
 */
public interface UriHandler {
    public fun canHandle(uri: Uri): Boolean

    @Throws(IOException::class)
    public fun load(uri: Uri): ByteArray
}

/**
 * Loads files by URI through the first of its handlers that takes the URI.
 */
public class FileLoader(private val handlers: List<UriHandler>) {
    @Throws(IOException::class)
    public fun load(uri: Uri): ByteArray =
        (handlers.firstOrNull { it.canHandle(uri) } ?: throw IOException("No handler for $uri")).load(uri)
}
