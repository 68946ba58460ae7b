// Stand-in for a missing part of the SDK: opaque guidance state handed back by a routing engine.
package com.obsatro.sdk.routing.route

/**
 * Opaque guidance state; two tokens are equal when their bytes are.
 *
 * @property bytes The state.
 */
public class GuidanceProgressToken(public val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is GuidanceProgressToken && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
