// Stand-in for a missing part of the SDK: the Kotlin builders of the map matcher messages, with the
// properties their callers set.
@file:JvmName("MapmatchingDsl")
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.obsatro.sdk.navigation.mapmatching.protos

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy

/**
 * Builds a [Mapmatching.Coordinate].
 */
public inline fun coordinate(block: CoordinateKt.Dsl.() -> Unit): Mapmatching.Coordinate =
    CoordinateKt.Dsl(Mapmatching.Coordinate.newBuilder()).apply { block() }.build()

/**
 * The Dsl classes that protobuf generates for Kotlin also give each field a clear function, and
 * each message field a has function; the Dsl classes in this stub have only the getters and
 * setters.
 */
public object CoordinateKt {
    public class Dsl(@PublishedApi internal val builder: Mapmatching.Coordinate.Builder) {
        public var latitudeDegrees: Double
            get() = builder.latitudeDegrees
            set(value) { builder.latitudeDegrees = value }
        public var longitudeDegrees: Double
            get() = builder.longitudeDegrees
            set(value) { builder.longitudeDegrees = value }

        /**
         * In protobuf's generated Kotlin this function is named _build, and the Dsl constructor is
         * private, reached through a companion _create; in this stub the constructor is public.
         */
        @PublishedApi
        internal fun build(): Mapmatching.Coordinate = builder.build()
    }
}

/**
 * Builds a [Mapmatching.MatchedPosition].
 */
public inline fun matchedPosition(block: MatchedPositionKt.Dsl.() -> Unit): Mapmatching.MatchedPosition =
    MatchedPositionKt.Dsl(Mapmatching.MatchedPosition.newBuilder()).apply { block() }.build()

public object MatchedPositionKt {
    public class Dsl(@PublishedApi internal val builder: Mapmatching.MatchedPosition.Builder) {
        public var matchedPositionId: Int
            get() = builder.matchedPositionId
            set(value) { builder.matchedPositionId = value }
        public var segmentIndex: Int
            get() = builder.segmentIndex
            set(value) { builder.segmentIndex = value }
        public var matchedPosition: Mapmatching.Coordinate
            get() = builder.matchedPosition
            set(value) { builder.matchedPosition = value }
        public var offsetOnArcMeters: Double
            get() = builder.offsetOnArcMeters
            set(value) { builder.offsetOnArcMeters = value }
        public var distanceTraveledMeters: Double
            get() = builder.distanceTraveledMeters
            set(value) { builder.distanceTraveledMeters = value }
        public var probability: Int
            get() = builder.probability
            set(value) { builder.probability = value }
        public var onRoad: Boolean
            get() = builder.onRoad
            set(value) { builder.onRoad = value }
        public var routeId: Long
            get() = builder.routeId
            set(value) { builder.routeId = value }
        public var arcKey: Long
            get() = builder.arcKey
            set(value) { builder.arcKey = value }
        public var updateRegionVersionId: Int
            get() = builder.updateRegionVersionId
            set(value) { builder.updateRegionVersionId = value }
        public var directionDegrees: Double
            get() = builder.directionDegrees
            set(value) { builder.directionDegrees = value }

        @PublishedApi
        internal fun build(): Mapmatching.MatchedPosition = builder.build()
    }
}

/**
 * Builds a [Mapmatching.MapMatcherResult].
 */
public inline fun mapMatcherResult(block: MapMatcherResultKt.Dsl.() -> Unit): Mapmatching.MapMatcherResult =
    MapMatcherResultKt.Dsl(Mapmatching.MapMatcherResult.newBuilder()).apply { block() }.build()

public object MapMatcherResultKt {
    public class Dsl(@PublishedApi internal val builder: Mapmatching.MapMatcherResult.Builder) {
        public var type: Mapmatching.ResultType
            get() = builder.type
            set(value) { builder.type = value }
        public var estimatedVelocityMetersPerSecond: Double
            get() = builder.estimatedVelocityMetersPerSecond
            set(value) { builder.estimatedVelocityMetersPerSecond = value }
        public var monotonicTimeSinceBootMilliseconds: Long
            get() = builder.monotonicTimeSinceBootMilliseconds
            set(value) { builder.monotonicTimeSinceBootMilliseconds = value }
        public var moving: Boolean
            get() = builder.moving
            set(value) { builder.moving = value }
        public var drivingForward: Boolean
            get() = builder.drivingForward
            set(value) { builder.drivingForward = value }
        public var bestMatch: Mapmatching.MatchedPosition
            get() = builder.bestMatch
            set(value) { builder.bestMatch = value }

        /** The alternative matches; adding to it adds to the message. */
        public val alternativeMatches: DslList<Mapmatching.MatchedPosition, AlternativeMatchesProxy>
            get() = DslList(builder.alternativeMatchesList)

        /**
         * Protobuf's generated DSL also offers plusAssign, addAll, an indexed set and clear on a
         * repeated-field list; this stub offers only add, here and on routeWindows.
         */
        public fun DslList<Mapmatching.MatchedPosition, AlternativeMatchesProxy>.add(value: Mapmatching.MatchedPosition) {
            builder.addAlternativeMatches(value)
        }

        public class AlternativeMatchesProxy private constructor() : DslProxy()

        @PublishedApi
        internal fun build(): Mapmatching.MapMatcherResult = builder.build()
    }
}

/**
 * Builds a [Mapmatching.ExtrapolateLocationRequest].
 */
public inline fun extrapolateLocationRequest(
    block: ExtrapolateLocationRequestKt.Dsl.() -> Unit,
): Mapmatching.ExtrapolateLocationRequest =
    ExtrapolateLocationRequestKt.Dsl(Mapmatching.ExtrapolateLocationRequest.newBuilder()).apply { block() }.build()

public object ExtrapolateLocationRequestKt {
    public class Dsl(@PublishedApi internal val builder: Mapmatching.ExtrapolateLocationRequest.Builder) {
        public var lastResult: Mapmatching.MapMatcherResult
            get() = builder.lastResult
            set(value) { builder.lastResult = value }
        public var ticksSinceLastResult: Long
            get() = builder.ticksSinceLastResult
            set(value) { builder.ticksSinceLastResult = value }

        /** The route windows; adding to it adds to the message. */
        public val routeWindows: DslList<Mapmatching.RouteWindow, RouteWindowsProxy>
            get() = DslList(builder.routeWindowsList)

        public fun DslList<Mapmatching.RouteWindow, RouteWindowsProxy>.add(value: Mapmatching.RouteWindow) {
            builder.addRouteWindows(value)
        }

        public class RouteWindowsProxy private constructor() : DslProxy()

        @PublishedApi
        internal fun build(): Mapmatching.ExtrapolateLocationRequest = builder.build()
    }
}
