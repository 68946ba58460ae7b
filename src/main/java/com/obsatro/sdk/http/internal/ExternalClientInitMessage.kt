package com.obsatro.sdk.http.internal

/**
 * Message to let the user know that an external OkHttpClient instance is used.
 */
internal object ExternalClientInitMessage : () -> String {
    /**
     * As a function object, the text is built only when invoked.
     */
    override fun invoke() = "Initializing HTTP networking with an external OkHttpClient instance"
}
