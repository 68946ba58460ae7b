// Stand-in for a missing part of the SDK: the side on which a highway is left.
package com.obsatro.sdk.routing.route.instruction.common

/**
 * Side of the exit.
 */
public enum class ExitDirection {
    LEFT,
    RIGHT,
}
