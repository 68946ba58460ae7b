/*
 * Supplies a log text, built on invoke, noting that the instruction part is skipped for a warning
 * message without an instruction.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.warning.domain.WarningMessage

internal class NoInstructionPartLogMessage(private val message: WarningMessage) : () -> Any {

    override fun invoke(): String = "No instruction available for $message, skip instruction part"
}
