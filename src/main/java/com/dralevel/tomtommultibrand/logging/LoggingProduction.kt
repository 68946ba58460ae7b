package com.dralevel.tomtommultibrand.logging

import android.util.Log
import javax.inject.Inject
import timber.log.Timber

/**
 * The release builds' tree: only warnings and errors reach the device log.
 */
class LoggingProduction @Inject constructor(
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "TomTomMultiBrand", message)
    }
}
