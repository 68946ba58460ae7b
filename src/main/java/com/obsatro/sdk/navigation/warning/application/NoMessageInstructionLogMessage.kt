/*
 * Supplies a log text, built on invoke, noting that message generation is skipped for a warning
 * message without an instruction.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.warning.domain.WarningMessage

internal class NoMessageInstructionLogMessage(private val message: WarningMessage) : () -> Any {

    override fun invoke() = "No instruction available for $message, skip message generation"
}
