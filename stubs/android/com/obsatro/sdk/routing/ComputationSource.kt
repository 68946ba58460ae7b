// Stand-in for a missing part of the SDK: where a route was computed.
package com.obsatro.sdk.routing

/**
 * Where a route or a routing failure was computed. Instances of one kind are equal.
 */
public sealed class ComputationSource {
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = this::class.simpleName.orEmpty()

    /** By the online routing service. */
    public class Online : ComputationSource()

    /** On the device, from map data. */
    public class Offline : ComputationSource()

    /** From a cache of earlier results. */
    public class Cache : ComputationSource()
}
