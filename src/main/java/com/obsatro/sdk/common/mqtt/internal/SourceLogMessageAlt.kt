/*
 * Produces the identical log line format lazily when invoked; any null field is rendered as
 * "null".
 */
package com.obsatro.sdk.common.mqtt.internal

class SourceLogMessageAlt(
    private val sourceClass: String?,
    private val methodName: String?,
    private val message: String?,
) : () -> String {
    override fun invoke(): String {
        return "Source class: -$sourceClass, method: -$methodName, msg: $message "
    }
}
