/*
 * Supplies a log text, built on invoke, listing the candidate instructions found for a location.
 */
package com.obsatro.sdk.navigation.warning.application

import java.util.ArrayList

internal class PossibleInstructionsLogMessage(private val instructions: ArrayList<*>) : () -> Any {

    override fun invoke(): Any = "Possible Instructions for the given location : $instructions"
}
