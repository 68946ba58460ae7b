package com.obsatro.sdk.navigation.orchestrator.domain.telemetry;

import com.obsatro.sdk.navigation.datastoreselection.NavigationDataSource;
import com.obsatro.sdk.navigation.guidance.instruction.BorderCrossing;
import com.obsatro.sdk.navigation.guidance.instruction.Country;
import com.obsatro.sdk.navigation.guidance.instruction.Road;
import com.obsatro.sdk.navigation.replanning.RouteReplanningReason;
import com.obsatro.sdk.routing.route.instruction.carpoollane.CarpoolLaneDirection;
import com.obsatro.sdk.telemetry.navigation.DataSource;
import com.obsatro.sdk.telemetry.navigation.RouteReplanReason;
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.BorderCrossingInfo;
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.CarpoolLaneDirectionInfo;
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.CountryInfo;
import com.obsatro.sdk.telemetry.navigation.guidance.instruction.RoadInfo;

/**
 * Static converters from navigation models to telemetry models. Unknown enum-like values throw
 * instead of falling back to a default.
 */
public abstract class TelemetryMappers {
    /**
     * Converts a [BorderCrossing] object from the navigation SDK model into a telemetry-specific
     * [BorderCrossingInfo] model.
     *
     * @return A [BorderCrossingInfo] object for the telemetry system.
     */
    public static final BorderCrossingInfo toBorderCrossingInfo(BorderCrossing crossing) {
        // Code and name are copied unchanged for each side. The from and to countries keep their
        // order.
        Country fromCountry = crossing.getFromCountry();
        String fromCode = fromCountry.getCode();
        String fromName = fromCountry.getName();
        CountryInfo from = new CountryInfo(fromCode, fromName);
        Country toCountry = crossing.getToCountry();
        String toCode = toCountry.getCode();
        String toName = toCountry.getName();
        CountryInfo to = new CountryInfo(toCode, toName);
        return new BorderCrossingInfo(from, to);
    }

    /**
     * Converts a [RouteReplanningReason] from the navigation SDK into a telemetry-specific
     * [RouteReplanReason].
     *
     * @return The corresponding [RouteReplanReason] constant.
     * @throws IllegalStateException if an unsupported or unknown reason is encountered.
     */
    public static final int toRouteReplanReason(int reason) {
        RouteReplanningReason.Companion companion = RouteReplanningReason.Companion;
        int replanReason;
        if (RouteReplanningReason.equals_impl0(reason, companion.getRefresh_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getRefresh_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getBlockage_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getAvoidBlockage_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getBetterFound_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getBetterRouteFound_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getDeviation_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getDeviated_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getIncrement_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getIncremental_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getLanguageChange_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getLanguageChanged_EbKoXxU();
        } else if (RouteReplanningReason.equals_impl0(reason, companion.getOutOfRange_zhOP49w())) {
            replanReason = RouteReplanReason.Companion.getOutOfRange_EbKoXxU();
        } else {
            // Invalidated is tested last, so any reason not matched above reaches this throw.
            if (!RouteReplanningReason.equals_impl0(reason, companion.getInvalidated_zhOP49w())) {
                throw new IllegalStateException("Unsupported RouteReplanningReason: "
                        + RouteReplanningReason.toString_impl(reason));
            }
            replanReason = RouteReplanReason.Companion.getRouteInvalidated_EbKoXxU();
        }
        return replanReason;
    }

    /**
     * Converts a [Road] object into a [RoadInfo] telemetry model with the road's names, numbers,
     * shields and types.
     *
     * @return A [RoadInfo] object populated with road details.
     */
    public static final RoadInfo toRoadInfo(Road road) {
        // Values pass straight through. The argument order must match RoadInfo's constructor:
        // name, numbers, shields, types.
        return new RoadInfo(road.getName(), road.getNumbers(), road.getShields(), road.getTypes());
    }

    /**
     * Converts a [CarpoolLaneDirection] from the navigation model into a telemetry-specific
     * [CarpoolLaneDirectionInfo].
     *
     * @return The corresponding [CarpoolLaneDirectionInfo] constant.
     * @throws IllegalStateException if an unknown carpool lane direction is found.
     */
    public static final int toCarpoolLaneDirectionInfo(int direction) {
        CarpoolLaneDirection.Companion companion = CarpoolLaneDirection.Companion;
        int directionInfo;
        // The four enter and exit sides map one to one. Any other value throws
        // IllegalStateException.
        if (CarpoolLaneDirection.equals_impl0(direction, companion.getEnterOnLeft_5w56Qh8())) {
            directionInfo = CarpoolLaneDirectionInfo.Companion.getEnterOnLeft_9P9Py0o();
        } else if (CarpoolLaneDirection.equals_impl0(direction, companion.getEnterOnRight_5w56Qh8())) {
            directionInfo = CarpoolLaneDirectionInfo.Companion.getEnterOnRight_9P9Py0o();
        } else if (CarpoolLaneDirection.equals_impl0(direction, companion.getExitOnLeft_5w56Qh8())) {
            directionInfo = CarpoolLaneDirectionInfo.Companion.getExitOnLeft_9P9Py0o();
        } else {
            if (!CarpoolLaneDirection.equals_impl0(direction, companion.getExitOnRight_5w56Qh8())) {
                throw new IllegalStateException("Unknown CarpoolLaneDirection "
                        + CarpoolLaneDirection.toString_impl(direction));
            }
            directionInfo = CarpoolLaneDirectionInfo.Companion.getExitOnRight_9P9Py0o();
        }
        return directionInfo;
    }

    /**
     * Converts a [NavigationDataSource] into a telemetry-specific [DataSource].
     *
     * @return The corresponding [DataSource] constant, or `null` if the source is null.
     * @throws IllegalArgumentException if an unknown data source is provided.
     */
    public static final DataSource toDataSource(NavigationDataSource source) {
        DataSource dataSource;
        // A null source yields null rather than an exception. Only Offline and Tilestore are
        // recognised.
        if (source != null) {
            int value = source.unbox_impl();
            NavigationDataSource.Companion companion = NavigationDataSource.Companion;
            // Offline maps to the onboard map and Tilestore to the online service.
            if (NavigationDataSource.equals_impl0(value, companion.getOffline_BBvh_88())) {
                dataSource = DataSource.ONBOARD_MAP;
            } else {
                if (!NavigationDataSource.equals_impl0(value, companion.getTilestore_BBvh_88())) {
                    // The message uses the NavigationDataSource's own toString, not the unboxed
                    // int.
                    throw new IllegalArgumentException("Unknown NavigationDataSource: " + source);
                }
                dataSource = DataSource.ONLINE_SERVICE;
            }
        } else {
            dataSource = null;
        }
        return dataSource;
    }
}
