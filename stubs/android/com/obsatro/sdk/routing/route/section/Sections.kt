// Stand-in for a missing part of the SDK: all sections of a route, by kind.
package com.obsatro.sdk.routing.route.section

import com.obsatro.sdk.routing.route.section.carpool.CarpoolSection
import com.obsatro.sdk.routing.route.section.cartrain.CarTrainSection
import com.obsatro.sdk.routing.route.section.country.CountrySection
import com.obsatro.sdk.routing.route.section.ferry.FerrySection
import com.obsatro.sdk.routing.route.section.lane.LaneSection
import com.obsatro.sdk.routing.route.section.lowemissionzone.LowEmissionZoneSection
import com.obsatro.sdk.routing.route.section.motorway.MotorwaySection
import com.obsatro.sdk.routing.route.section.pedestrian.PedestrianSection
import com.obsatro.sdk.routing.route.section.roadshield.RoadShieldSection
import com.obsatro.sdk.routing.route.section.speedlimit.SpeedLimitSection
import com.obsatro.sdk.routing.route.section.toll.TollSection
import com.obsatro.sdk.routing.route.section.tollvignette.TollVignetteSection
import com.obsatro.sdk.routing.route.section.traffic.TrafficSection
import com.obsatro.sdk.routing.route.section.tunnel.TunnelSection
import com.obsatro.sdk.routing.route.section.unpaved.UnpavedSection
import com.obsatro.sdk.routing.route.section.urban.UrbanSection
import com.obsatro.sdk.routing.route.section.vehiclerestricted.VehicleRestrictedSection

/**
 * The sections of a route, one list per kind, each in route order.
 */
public data class Sections(
    public val laneSections: List<LaneSection> = emptyList(),
    public val trafficSections: List<TrafficSection> = emptyList(),
    public val vehicleRestrictedSections: List<VehicleRestrictedSection> = emptyList(),
    public val speedLimitSections: List<SpeedLimitSection> = emptyList(),
    public val carpoolSections: List<CarpoolSection> = emptyList(),
    public val carTrainSections: List<CarTrainSection> = emptyList(),
    public val countrySections: List<CountrySection> = emptyList(),
    public val ferrySections: List<FerrySection> = emptyList(),
    public val lowEmissionZoneSections: List<LowEmissionZoneSection> = emptyList(),
    public val motorwaySections: List<MotorwaySection> = emptyList(),
    public val pedestrianSections: List<PedestrianSection> = emptyList(),
    public val roadShieldSections: List<RoadShieldSection> = emptyList(),
    public val tollSections: List<TollSection> = emptyList(),
    public val tollVignetteSections: List<TollVignetteSection> = emptyList(),
    public val tunnelSections: List<TunnelSection> = emptyList(),
    public val unpavedSections: List<UnpavedSection> = emptyList(),
    public val urbanSections: List<UrbanSection> = emptyList(),
)
