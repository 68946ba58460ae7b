// Stand-in for a missing part of the SDK: the map may be used from the main thread only.
package com.obsatro.sdk.map.display.common.internal

import android.os.Looper

internal object ThreadChecker {
    /** Throws IllegalStateException unless called on the main thread. */
    fun checkThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "The map must be used from the main thread only." }
    }

    fun check() = checkThread()
}

internal fun checkThread() = ThreadChecker.checkThread()
