package com.obsatro.sdk.http.internal

/**
 * Warning message for an OkHttp version that differs from the one the SDK was built with.
 */
internal class OkHttpVersionMessage(
    val okHttpVersion: String
) : () -> String {
    /**
     * As a function object, the text is built only when invoked.
     */
    override fun invoke(): String = """The SDK was built and tested with OkHttp version 4.12.0 and is now used with version $okHttpVersion"""
}
