// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader.
package com.obsatro.sdk.common.nativelibraryloader

import com.obsatro.sdk.logging.logger.Logger

/**
 * Loads the SDK's native libraries, each once.
 */
public object NativeLibraryLoader {
    private val loaded = mutableSetOf<String>()

    /**
     * Loads lib[name].so unless it is loaded already. The SDK's own native library is not shipped
     * here: the native calls the code makes have stand-ins in stubs/android, so a library that is
     * not found is left unloaded.
     */
    @Synchronized
    public fun load(name: String) {
        if (name in loaded) return
        try {
            System.loadLibrary(name)
        } catch (e: UnsatisfiedLinkError) {
            Logger.d(NativeLibraryLoader::class) { "lib$name.so not found; its native calls have stand-ins" }
        }
        loaded.add(name)
    }
}
