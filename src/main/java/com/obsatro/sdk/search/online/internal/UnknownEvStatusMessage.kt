/*
 * Function object producing log text for an unrecognised EV status string value.
 */
package com.obsatro.sdk.search.online.internal

internal class UnknownEvStatusMessage(val value: String) : () -> String {
    override fun invoke(): String {
        return "Unknown EvStatus type: ${EvStatusJsonModel(value)}"
    }
}
