/*
 * Encodes a batch of navigation telemetry events into one FCD sequence and wraps its bytes in a
 * single transport message. encode first rejects any event whose exact class is not in
 * supportedEventTypes, then turns each event into a container tagged with the last known position.
 * Battery status events are thinned out against lastBatteryStatusEvent, which lives on the
 * instance and so carries over between encode calls. A battery event older than the last emitted
 * one gives a negative gap and is dropped.
 */
package com.obsatro.sdk.telemetry.navigation

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.telemetry.Archive
import com.obsatro.sdk.telemetry.Event
import com.obsatro.sdk.telemetry.TransportMessage
import com.obsatro.sdk.telemetry.navigation.horizon.HazardDecodedEvent
import com.obsatro.sdk.telemetry.navigation.horizon.HorizonAvailabilityEvent
import com.obsatro.sdk.telemetry.navigation.horizon.MppResetEvent
import com.obsatro.sdk.telemetry.navigation.horizon.SafetyLocationDecodedEvent
import com.obsatro.sdk.telemetry.navigation.internal.toFcdContainer
import com.obsatro.trace.fcd.ingest.parsers.sequence
import kotlin.math.abs
import kotlin.reflect.KClass

internal class NavigationFcdArchive : Archive {
    /**
     * Holds the last battery event that was actually emitted, not the last one received, so later
     * events are measured against it.
     */
    private var lastBatteryStatusEvent: BatteryStatusEvent? = null

    private fun BatteryStatusEvent.hasChanged(lastBatteryStatusEvent: BatteryStatusEvent) =
        chargeInWattHours.isDifferentFrom(lastBatteryStatusEvent.chargeInWattHours) ||
                maxChargeInWattHours.isDifferentFrom(lastBatteryStatusEvent.maxChargeInWattHours)

    /**
     * The comparison is strict and in watt-hours: 10.00 against 10.005 differs by 0.005 and counts
     * as unchanged, while 10.00 against 10.02 counts as changed.
     */
    private fun Double.isDifferentFrom(batteryLevelInWattHours: Double) =
        abs(this - batteryLevelInWattHours) > THRESHOLD_FOR_DIFFERENCE_IN_CHARGE

    override fun encode(
        events: List<Event>,
        lastKnownPosition: GeoPoint?,
    ): List<TransportMessage> {
        events.forEach {
            // Throws IllegalArgumentException before anything is encoded. The class must match
            // exactly, so a subclass of a listed type is rejected.
            require(it::class in supportedEventTypes)
        }

        val fcdSequence = sequence {
            // Because && binds tighter than ||, a battery event is emitted if it is the first one,
            // or if both hold: more than 5000 ms have passed since the last emitted event, and
            // charge or max charge moved by more than 0.01 Wh. An event exactly 5000 ms later is
            // dropped. For example, with the last event at t=0, a new event at t=6000 with the
            // same charge is dropped.
            events.forEach { event ->
                when (event) {
                    is BatteryStatusEvent -> if (lastBatteryStatusEvent == null ||
                        ((event.timestampInMilliseconds - lastBatteryStatusEvent!!.timestampInMilliseconds) > BATTERY_STATUS_EVENT_INTERVAL_MILLISECONDS) &&
                        event.hasChanged(lastBatteryStatusEvent!!)
                    ) {
                        container += event.toFcdContainer(lastKnownPosition)
                        // The reference is updated only on emit, so small drifts add up until they
                        // cross the threshold against the last reported values.
                        lastBatteryStatusEvent = event
                    }

                    else -> container += event.toFcdContainer(lastKnownPosition)
                }
            }
        }

        // Always returns exactly one message, even when events is empty or every battery event was
        // filtered out.
        return listOf(TransportMessage(fcdSequence.toByteArray()))
    }

    override val supportedEventTypes: Set<KClass<out Event>> =
        setOf(
            DeviationEvent::class,
            RouteReplanEvent::class,
            RouteManuallyActivatedEvent::class,
            BetterRouteProposalEvent::class,
            MppResetEvent::class,
            SafetyLocationDecodedEvent::class,
            HazardDecodedEvent::class,
            SuggestedChargeReachedEvent::class,
            DepartedWithChargingNotCompletedEvent::class,
            ChargingStateChangedEvent::class,
            BatteryStatusEvent::class,
            WaypointArrivalStateChangedEvent::class,
            StoppedAtChargingStationEvent::class,
            PredictedConsumptionUpdatedEvent::class,
            PredictedConsumptionOnRouteCancellationEvent::class,
            NavigationStartedEvent::class,
            NavigationStoppedEvent::class,
            DestinationReachedEvent::class,
            NavigationResumeInitiatedEvent::class,
            NavigationResumeSucceededEvent::class,
            NavigationResumeFailedEvent::class,
            DataSourceSwitchedEvent::class,
            RouteRejectedEvent::class,
            FallbackRouteReplanRequestedEvent::class,
            LlnSessionEndEvent::class,
            AnnouncementCollisionEvent::class,
            BetterRouteProposalRemovedEvent::class,
            InitialInstructionGeneratedEvent::class,
            BackToRouteRequestedEvent::class,
            BackToRouteSucceededEvent::class,
            BackToRouteFailedEvent::class,
            HorizonAvailabilityEvent::class,
        )

    companion object {
        // Battery status is reported at most every 5 seconds and only if there is change in the charge.
        private const val THRESHOLD_FOR_DIFFERENCE_IN_CHARGE = 0.01
        private const val BATTERY_STATUS_EVENT_INTERVAL_MILLISECONDS =
            5000 // 5 seconds
    }
}
