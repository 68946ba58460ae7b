// Stand-in for a missing part of the SDK: conversions between the plain values of a navigation
// resume snapshot (coordinates, consumptions, calendars) and their stored form.
package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.quantity.Energy
import com.obsatro.quantity.Volume
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.Common
import com.obsatro.sdk.routing.route.Consumption
import java.util.Calendar

/**
 * Reads coordinates and consumptions back from a stored snapshot.
 */
internal object CommonMapper {
    fun fromProto(proto: Common.GeoPoint): GeoPoint = GeoPoint(proto.latitude, proto.longitude)

    fun fromProto(proto: Common.Consumption): Consumption = proto.toDomainType()
}

internal fun GeoPoint.toProto(): Common.GeoPoint =
    Common.GeoPoint.newBuilder().setLatitude(latitude).setLongitude(longitude).build()

/**
 * Stores the consumption as the raw value of its quantity, so it reads back unchanged.
 */
internal fun Consumption.toProto(): Common.Consumption =
    Common.Consumption.newBuilder().also {
        when (this) {
            is Consumption.Energy -> it.energy = amount.rawValue
            is Consumption.Fuel -> it.fuel = amount.rawValue
        }
    }.build()

internal fun Common.Consumption.toDomainType(): Consumption =
    if (amountCase == Common.Consumption.AmountCase.FUEL) {
        Consumption.Fuel(Volume(fuel))
    } else {
        Consumption.Energy(Energy(energy))
    }

/**
 * Stores the calendar's fields in its own time zone; the snapshot mapper sets them back on a
 * calendar of the device's zone.
 */
internal fun Calendar.toProto(): Common.DateTime =
    Common.DateTime.newBuilder()
        .setYear(get(Calendar.YEAR))
        .setMonth(get(Calendar.MONTH))
        .setDayOfMonth(get(Calendar.DAY_OF_MONTH))
        .setHourOfDay(get(Calendar.HOUR_OF_DAY))
        .setMinute(get(Calendar.MINUTE))
        .setSecond(get(Calendar.SECOND))
        .setMillisecond(get(Calendar.MILLISECOND))
        .build()
