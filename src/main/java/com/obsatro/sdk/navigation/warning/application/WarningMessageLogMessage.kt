/*
 * Supplies a log text, built on invoke, containing the warning message's string form.
 */
package com.obsatro.sdk.navigation.warning.application

import com.obsatro.sdk.navigation.warning.domain.WarningMessage

internal class WarningMessageLogMessage(private val message: WarningMessage) : () -> Any {

    override fun invoke() = "warningMessage:$message"
}
