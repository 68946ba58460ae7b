// Stand-in for a missing part of the SDK: com.obsatro.sdk.common.nativelibraryloader.NativeLibraryLoader.
package com.obsatro.sdk.common.nativelibraryloader

/**
 * Loads the SDK's native libraries, each once.
 */
public object NativeLibraryLoader {
    private val loaded = mutableSetOf<String>()

    /** Loads lib[name].so unless it is loaded already; throws UnsatisfiedLinkError if it is missing. */
    @Synchronized
    public fun load(name: String) {
        if (name in loaded) return
        System.loadLibrary(name)
        loaded.add(name)
    }
}
