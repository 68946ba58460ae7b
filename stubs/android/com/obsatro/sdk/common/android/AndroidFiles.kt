// Stand-in for a missing part of the SDK: the Android file helpers of com.obsatro.sdk.common.android (Uris,
// sdkFilesDir).
package com.obsatro.sdk.common.android

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Makes URIs of the app's files.
 */
public object Uris {
    /** The URI of [fileName] in the app's assets. */
    public fun forAssetFile(fileName: String): Uri = Uri.parse("file:///android_asset/$fileName")
}

/**
 * The directory the SDK keeps its files in, inside the app's files directory.
 */
public val Context.sdkFilesDir: File
    get() = File(filesDir, "sdk").apply { mkdirs() }
