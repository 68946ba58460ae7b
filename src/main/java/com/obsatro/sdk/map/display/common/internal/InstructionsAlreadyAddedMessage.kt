/*
 * Builds a message on demand, reading the owner's route id only when invoked.
 */
package com.obsatro.sdk.map.display.common.internal

internal class InstructionsAlreadyAddedMessage(private val owner: RouteState) : () -> String {

    override fun invoke() = "${"Instructions already added for route["}${owner.route.id}]"
}
