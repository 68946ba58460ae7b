@file:JvmName("NavigationResumeSnapshotMapper")

package com.obsatro.sdk.navigation.navigationresumesnapshot.infrastructure.mapper

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.navigationresumesnapshot.protos.NavigationResumeSnapshotOuterClass.Summary as ProtoSummary
import com.obsatro.sdk.routing.route.Summary
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// region Summary
fun fromProto(proto: ProtoSummary): Summary {
    val length = Distance.meters(proto.length)
    val travelTime = proto.travelTime.toDuration(DurationUnit.SECONDS)
    val trafficDelay = proto.trafficDelay.toDuration(DurationUnit.SECONDS)
    val trafficLength = Distance.meters(proto.trafficLength)

    // Rebuild the calendars field by field from the stored protobuf calendars.
    val departure = proto.departureTimeWithZone
    // Calendar.getInstance() starts from the current time in the default time zone. The six-field
    // set below leaves MILLISECOND alone, so it must be set separately or the current time's
    // milliseconds would stay.
    val departureCalendar = Calendar.getInstance()
    departureCalendar.set(
        departure.year, departure.month, departure.dayOfMonth,
        departure.hourOfDay, departure.minute, departure.second
    )
    departureCalendar.set(Calendar.MILLISECOND, departure.millisecond)

    val arrival = proto.arrivalTimeWithZone
    val arrivalCalendar = Calendar.getInstance()
    arrivalCalendar.set(
        arrival.year, arrival.month, arrival.dayOfMonth,
        arrival.hourOfDay, arrival.minute, arrival.second
    )
    arrivalCalendar.set(Calendar.MILLISECOND, arrival.millisecond)

    // Optional fields are read only when has*() reports them present, so absent fields become
    // null.
    return Summary(
        length = length,
        travelTime = travelTime,
        trafficDelay = trafficDelay,
        trafficLength = trafficLength,
        departureTimeWithZone = departureCalendar,
        arrivalTimeWithZone = arrivalCalendar,
        consumptionForWholeLength = if (proto.hasConsumptionForWholeLength()) proto.consumptionForWholeLength.toDomainType() else null,
        consumptionUpToReachableOffset = if (proto.hasConsumptionUpToReachableOffset()) proto.consumptionUpToReachableOffset.toDomainType() else null,
        remainingBudget = if (proto.hasRemainingBudget()) proto.remainingBudget.toDomainType() else null,
        reachableOffset = if (proto.hasReachableOffset()) Distance.meters(proto.reachableOffset) else null,
    )
}

fun Summary.toProto(): ProtoSummary {
    val builder = ProtoSummary.newBuilder()
        .setLength(length.inMeters())
        .setTravelTime(travelTime.inWholeSeconds)
        .setTrafficDelay(trafficDelay.inWholeSeconds)
        .setTrafficLength(trafficLength.inMeters())
        .setDepartureTimeWithZone(departureTimeWithZone.toProto())
        .setArrivalTimeWithZone(arrivalTimeWithZone.toProto())
    // Null optionals are left unset, so they read back as null.
    consumptionForWholeLength?.let { builder.setConsumptionForWholeLength(it.toProto()) }
    consumptionUpToReachableOffset?.let { builder.setConsumptionUpToReachableOffset(it.toProto()) }
    remainingBudget?.let { builder.setRemainingBudget(it.toProto()) }
    reachableOffset?.let { builder.setReachableOffset(it.inMeters()) }
    return builder.build()
}
// endregion
