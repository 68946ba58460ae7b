// Stand-in for a missing part of the SDK: formats a throwable for the navigation log messages.
package com.obsatro.sdk.navigation.navigationresumesnapshot

/**
 * Builds log texts that end with a throwable.
 */
internal object ThrowableMessageFormatter {

    /**
     * Appends [throwable], its message and stack trace to [builder], which holds the text before
     * it, and returns the whole text.
     */
    fun formatMessage(throwable: Throwable, builder: StringBuilder): String =
        builder.append(throwable.stackTraceToString()).toString()
}
