// Stand-in for the first commit's TelemetryMappers.java, which can't be built (its Kotlin callers call its converters
// as extension functions, at 48 call sites; kept-out.txt says why): converters from navigation models to telemetry models.
@file:JvmName("TelemetryMappers")

package com.obsatro.sdk.navigation.orchestrator.domain.telemetry

import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource
import com.obsatro.sdk.navigation.guidance.instruction.BorderCrossing
import com.obsatro.sdk.navigation.guidance.instruction.Road
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection
import com.obsatro.sdk.telemetry.navigation.DataSource
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.BorderCrossingInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.CarpoolLaneDirectionInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.CountryInfo
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.RoadInfo

/**
 * Converts a [BorderCrossing] object from the navigation SDK model into a telemetry-specific
 * [BorderCrossingInfo] model.
 */
internal fun BorderCrossing.toBorderCrossingInfo(): BorderCrossingInfo =
    BorderCrossingInfo(
        CountryInfo(fromCountry.code, fromCountry.name),
        CountryInfo(toCountry.code, toCountry.name),
    )

/**
 * Converts a [RouteReplanningReason] from the navigation SDK into a telemetry-specific
 * [RouteReplanReason].
 *
 * @throws IllegalStateException if an unsupported or unknown reason is encountered.
 */
internal fun RouteReplanningReason.toRouteReplanReason(): RouteReplanReason =
    when (this) {
        RouteReplanningReason.Refresh -> RouteReplanReason.Refresh
        RouteReplanningReason.Blockage -> RouteReplanReason.AvoidBlockage
        RouteReplanningReason.BetterFound -> RouteReplanReason.BetterRouteFound
        RouteReplanningReason.Deviation -> RouteReplanReason.Deviated
        RouteReplanningReason.Increment -> RouteReplanReason.Incremental
        RouteReplanningReason.LanguageChange -> RouteReplanReason.LanguageChanged
        RouteReplanningReason.OutOfRange -> RouteReplanReason.OutOfRange
        RouteReplanningReason.Invalidated -> RouteReplanReason.RouteInvalidated
        else -> throw IllegalStateException("Unsupported RouteReplanningReason: $this")
    }

/**
 * Converts a [Road] object into a [RoadInfo] telemetry model with the road's names, numbers,
 * shields and types.
 */
internal fun Road.toRoadInfo(): RoadInfo = RoadInfo(name, numbers, shields, types)

/**
 * Converts a [CarpoolLaneDirection] from the navigation model into a telemetry-specific
 * [CarpoolLaneDirectionInfo].
 *
 * @throws IllegalStateException if an unknown carpool lane direction is found.
 */
internal fun CarpoolLaneDirection.toCarpoolLaneDirectionInfo(): CarpoolLaneDirectionInfo =
    when (this) {
        CarpoolLaneDirection.EnterOnLeft -> CarpoolLaneDirectionInfo.EnterOnLeft
        CarpoolLaneDirection.EnterOnRight -> CarpoolLaneDirectionInfo.EnterOnRight
        CarpoolLaneDirection.ExitOnLeft -> CarpoolLaneDirectionInfo.ExitOnLeft
        CarpoolLaneDirection.ExitOnRight -> CarpoolLaneDirectionInfo.ExitOnRight
        else -> throw IllegalStateException("Unknown CarpoolLaneDirection $this")
    }

/**
 * Converts a [NavigationDataSource] into a telemetry-specific [DataSource], or `null` if the
 * source is null.
 *
 * @throws IllegalArgumentException if an unknown data source is provided.
 */
internal fun NavigationDataSource?.toDataSource(): DataSource? =
    when (this) {
        null -> null
        NavigationDataSource.Offline -> DataSource.ONBOARD_MAP
        NavigationDataSource.Tilestore -> DataSource.ONLINE_SERVICE
        else -> throw IllegalArgumentException("Unknown NavigationDataSource: $this")
    }
