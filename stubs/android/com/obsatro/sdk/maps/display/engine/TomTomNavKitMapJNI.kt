// Stand-in for a missing part of the SDK: the entry points of the native map engine library, which
// is not rebuilt. The stand-in engine runs on the JVM, so these only keep what they are given.
package com.obsatro.sdk.maps.display.engine

import android.content.res.AssetManager

object TomTomNavKitMapJNI {
    /** The asset manager the engine reads bundled map assets from. */
    @Volatile
    var assetManager: AssetManager? = null
        private set

    @JvmStatic
    fun nativeSetAssetManager(assetManager: AssetManager) {
        this.assetManager = assetManager
    }

    @JvmStatic
    fun nativeGetCpuCoreCount(): Long = Runtime.getRuntime().availableProcessors().toLong()
}
