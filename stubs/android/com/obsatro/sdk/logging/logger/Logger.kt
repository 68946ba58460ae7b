// Stand-in for a missing part of the SDK: com.obsatro.sdk.logging.logger.Logger, the SDK's log front end.
package com.obsatro.sdk.logging.logger

import android.util.Log
import kotlin.reflect.KClass

/**
 * The SDK's logger. Messages are given as functions, so they are only built when written; they go
 * to the Android log under the caller's tag (or the simple name of the caller's class).
 */
public object Logger {

    /** Makes the logger ready; the Android log needs no set-up, so there is nothing to do. */
    public fun initialize() {
    }

    public fun v(tag: String, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.VERBOSE, tag, throwable, message)

    public fun v(logClass: KClass<*>, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.VERBOSE, tagOf(logClass), throwable, message)

    public fun d(tag: String, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.DEBUG, tag, throwable, message)

    public fun d(logClass: KClass<*>, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.DEBUG, tagOf(logClass), throwable, message)

    public fun i(tag: String, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.INFO, tag, throwable, message)

    public fun i(logClass: KClass<*>, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.INFO, tagOf(logClass), throwable, message)

    public fun w(tag: String, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.WARN, tag, throwable, message)

    public fun w(logClass: KClass<*>, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.WARN, tagOf(logClass), throwable, message)

    public fun e(tag: String, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.ERROR, tag, throwable, message)

    public fun e(logClass: KClass<*>, throwable: Throwable? = null, message: () -> Any): Unit =
        log(Log.ERROR, tagOf(logClass), throwable, message)

    private fun tagOf(logClass: KClass<*>): String = logClass.java.simpleName

    private fun log(priority: Int, tag: String, throwable: Throwable?, message: () -> Any) {
        val text = if (throwable == null) message().toString() else "${message()}\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag, text)
    }
}
