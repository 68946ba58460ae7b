// Stand-in for a missing part of the SDK: the result of a destination arrival check.
package com.obsatro.sdk.navigation.arrival

/**
 * Whether the destination has been reached.
 */
public data class DestinationArrivalStatus(public val hasReachedDestination: Boolean)
