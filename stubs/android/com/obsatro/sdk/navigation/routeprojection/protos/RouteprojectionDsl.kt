// Stand-in for a missing part of the SDK: the Kotlin builders of the route projection messages,
// with the properties their callers set.
@file:JvmName("RouteprojectionDsl")
@file:OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)

package com.obsatro.sdk.navigation.routeprojection.protos

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy

/** Builds a [Routeprojection.ArcIdentifier]. */
public inline fun arcIdentifier(block: ArcIdentifierKt.Dsl.() -> Unit): Routeprojection.ArcIdentifier =
    ArcIdentifierKt.Dsl._create(Routeprojection.ArcIdentifier.newBuilder()).apply { block() }._build()

/** Builds a [Routeprojection.ProjectedRouteSection]. */
public inline fun projectedRouteSection(
    block: ProjectedRouteSectionKt.Dsl.() -> Unit,
): Routeprojection.ProjectedRouteSection =
    ProjectedRouteSectionKt.Dsl._create(Routeprojection.ProjectedRouteSection.newBuilder()).apply { block() }._build()

/** Builds a [Routeprojection.ArcReference]. */
public inline fun arcReference(block: ArcReferenceKt.Dsl.() -> Unit): Routeprojection.ArcReference =
    ArcReferenceKt.Dsl(Routeprojection.ArcReference.newBuilder()).apply { block() }.build()

/**
 * Unlike protobuf's generated Kotlin DSL, where Dsl has a private constructor reached through
 * _create and builds through _build, the Dsl classes of this stub take their builder in a public
 * constructor and build through build(), and this one has no clearArcKey or clearArcVersion.
 */
public object ArcReferenceKt {
    public class Dsl(@PublishedApi internal val builder: Routeprojection.ArcReference.Builder) {
        public var arcKey: Long
            get() = builder.arcKey
            set(value) { builder.arcKey = value }
        public var arcVersion: Long
            get() = builder.arcVersion
            set(value) { builder.arcVersion = value }

        @PublishedApi
        internal fun build(): Routeprojection.ArcReference = builder.build()
    }
}

/** Builds a [Routeprojection.MapPoint]. */
public inline fun mapPoint(block: MapPointKt.Dsl.() -> Unit): Routeprojection.MapPoint =
    MapPointKt.Dsl(Routeprojection.MapPoint.newBuilder()).apply { block() }.build()

public object MapPointKt {
    public class Dsl(@PublishedApi internal val builder: Routeprojection.MapPoint.Builder) {
        public var latitude: Double
            get() = builder.latitude
            set(value) { builder.latitude = value }
        public var longitude: Double
            get() = builder.longitude
            set(value) { builder.longitude = value }

        @PublishedApi
        internal fun build(): Routeprojection.MapPoint = builder.build()
    }
}

/** Builds a [Routeprojection.RouteLeg]. */
public inline fun routeLeg(block: RouteLegKt.Dsl.() -> Unit): Routeprojection.RouteLeg =
    RouteLegKt.Dsl(Routeprojection.RouteLeg.newBuilder()).apply { block() }.build()

public object RouteLegKt {
    public class Dsl(@PublishedApi internal val builder: Routeprojection.RouteLeg.Builder) {
        /** The points of the leg; adding to it adds to the message. */
        public val points: DslList<Routeprojection.MapPoint, PointsProxy>
            get() = DslList(builder.pointsList)

        /**
         * Protobuf generates add, plusAssign, set and clear for a repeated field; this stub gives
         * points only addAll, and routeLegs below only plusAssign of one leg.
         */
        public fun DslList<Routeprojection.MapPoint, PointsProxy>.addAll(values: Iterable<Routeprojection.MapPoint>) {
            builder.addAllPoints(values)
        }

        public class PointsProxy private constructor() : DslProxy()

        @PublishedApi
        internal fun build(): Routeprojection.RouteLeg = builder.build()
    }
}

/** Builds a [Routeprojection.RouteProjectionRequest]. */
public inline fun routeProjectionRequest(
    block: RouteProjectionRequestKt.Dsl.() -> Unit,
): Routeprojection.RouteProjectionRequest =
    RouteProjectionRequestKt.Dsl(Routeprojection.RouteProjectionRequest.newBuilder()).apply { block() }.build()

public object RouteProjectionRequestKt {
    public class Dsl(@PublishedApi internal val builder: Routeprojection.RouteProjectionRequest.Builder) {
        /** The legs of the route; adding to it adds to the message. */
        public val routeLegs: DslList<Routeprojection.RouteLeg, RouteLegsProxy>
            get() = DslList(builder.routeLegsList)

        public operator fun DslList<Routeprojection.RouteLeg, RouteLegsProxy>.plusAssign(value: Routeprojection.RouteLeg) {
            builder.addRouteLegs(value)
        }

        public class RouteLegsProxy private constructor() : DslProxy()

        @PublishedApi
        internal fun build(): Routeprojection.RouteProjectionRequest = builder.build()
    }
}
