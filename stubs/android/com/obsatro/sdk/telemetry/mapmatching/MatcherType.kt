// Stand-in for a missing part of the SDK: the map matcher and input processor kinds the telemetry
// reports.
package com.obsatro.sdk.telemetry.mapmatching

/** The map matcher in use. */
public enum class MatcherType { GSMM, PATH_MATCHER, UNKNOWN }

/** The processor that smooths the sensor input of the map matcher. */
public enum class SensorsSmootherType { PATH_MATCHER, GSIP, UNKNOWN }

/** Whether the driver follows a route or drives freely. */
public enum class NavigationState { FREE_DRIVING, ROUTE_FOLLOWING }
