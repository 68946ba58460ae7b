/*
 * Function object producing log text for an unrecognised EV access-type string value.
 */
package com.obsatro.sdk.search.online.internal

internal class UnknownEvAccessTypeMessage(val value: String) : () -> String {
    override fun invoke(): String {
        return "Unknown EvAccessType type: ${EvAccessTypeJsonModel(value)}"
    }
}
