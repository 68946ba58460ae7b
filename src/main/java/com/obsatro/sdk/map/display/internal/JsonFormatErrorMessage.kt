package com.obsatro.sdk.map.display.internal

/**
 * Error message of formatting json source
 */
internal object JsonFormatErrorMessage : () -> String {
    /**
     * Handed straight to Logger.e as the message for caught IllegalStateExceptions.
     */
    override fun invoke(): String =
        "Unable to format json source"
}
