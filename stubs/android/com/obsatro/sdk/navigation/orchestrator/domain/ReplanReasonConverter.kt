// Stand-in for the first commit's ReplanReasonConverter.java, which can't be built (its Kotlin callers can't pass the
// private Int of a RouteReplanningReason; kept-out.txt says why): the route-added reason of a replan.
@file:JvmName("ReplanReasonConverter")

package com.obsatro.sdk.navigation.orchestrator.domain

import com.obsatro.sdk.navigation.RouteAddedReason
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason

/**
 * Maps a replanning reason to the RouteAddedReason for the added route, and returns a new
 * instance on every call. OutOfRange maps to WithinRange. Refresh, Increment and any other
 * unlisted reason throw IllegalArgumentException.
 */
internal fun RouteReplanningReason.toRouteAddedReason(): RouteAddedReason =
    when (this) {
        RouteReplanningReason.Blockage -> RouteAddedReason.AvoidBlockage()
        RouteReplanningReason.BetterFound -> RouteAddedReason.BetterRouteProposed()
        RouteReplanningReason.Deviation -> RouteAddedReason.Deviated()
        RouteReplanningReason.OutOfRange -> RouteAddedReason.WithinRange()
        RouteReplanningReason.LanguageChange -> RouteAddedReason.LanguageChanged()
        // Invalidated is tested last, so every value not matched above ends in the throw.
        RouteReplanningReason.Invalidated -> RouteAddedReason.Invalidated()
        else -> throw IllegalArgumentException("RouteReplanningReason $this cannot be converted to RouteAddedReason.")
    }
