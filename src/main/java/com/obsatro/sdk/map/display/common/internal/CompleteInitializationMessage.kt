/*
 * Supplies the fixed log text "completeInitialization()" through invoke, shared as one companion
 * instance.
 */
package com.obsatro.sdk.map.display.common.internal

internal class CompleteInitializationMessage : () -> String {
    override fun invoke(): String = "completeInitialization()"

    internal companion object {
        val instance = CompleteInitializationMessage()
    }
}
