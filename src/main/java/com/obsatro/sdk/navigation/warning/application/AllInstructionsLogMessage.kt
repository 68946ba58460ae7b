/*
 * Supplies a log text, built on invoke, showing the instruction list's string form.
 */
package com.obsatro.sdk.navigation.warning.application

import java.util.ArrayList

internal class AllInstructionsLogMessage(private val instructions: ArrayList<*>) : () -> Any {

    override fun invoke(): Any = "allInstructions: $instructions"
}
