// Stand-in for a missing part of the SDK: opaque guidance state handed back by a routing engine.
package com.obsatro.sdk.routing.route

/**
 * Opaque guidance state; two tokens are equal when their bytes are.
 *
 * @property data The state.
 */
public class GuidanceProgressToken(public val data: ByteArray) {
    override fun equals(other: Any?): Boolean = other is GuidanceProgressToken && data.contentEquals(other.data)

    override fun hashCode(): Int = data.contentHashCode()
}
