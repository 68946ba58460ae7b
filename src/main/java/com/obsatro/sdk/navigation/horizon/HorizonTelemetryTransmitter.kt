/*
 * Turns native horizon telemetry into SDK telemetry events along two independent paths.
 * reportTelemetryData polls serialized bytes from the native horizon and parses them with a
 * registry that the init block fills with the telemetry and reset protobuf extensions. It forwards
 * each MppReset through postMppReset unless the reset matches the last forwarded one in everything
 * but its subscription id. reportAvailability is fed each horizon result and posts an event only
 * when availability flips, saying how long and how many times the previous state held. The state
 * fields are plain vars with no locking.
 */
package com.obsatro.sdk.navigation.horizon

import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.MppResetOuterClass
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.MppResetOuterClass.MppReset
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.TelemetryEventOuterClass
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.TelemetryEventOuterClass.TelemetryData
import TomTom.NavKit.VehicleHorizon.Telemetry.Protobuf.TelemetryEventOuterClass.TelemetryEvent
import com.google.protobuf.ExtensionRegistryLite
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.telemetry.Telemetry
import com.obsatro.sdk.telemetry.navigation.horizon.HorizonAvailabilityEvent
import com.obsatro.sdk.telemetry.navigation.horizon.HorizonAvailabilityState
import com.obsatro.sdk.telemetry.navigation.horizon.MppResetEvent

/**
 * nativeVehicleHorizon is used only as the source of polled bytes, and timeProvider supplies every
 * event timestamp, so swapping it makes timestamps deterministic.
 */
internal class HorizonTelemetryTransmitter(
    private val nativeVehicleHorizon: VehicleHorizon,
    private val timeProvider: SystemTimeProvider = SystemClockTimeProvider()
) {
    /**
     * The init block must register extensions here before parseFrom runs, or the extension fields
     * of the parsed message would be left unread.
     */
    private val registry: ExtensionRegistryLite = ExtensionRegistryLite.newInstance()
    /**
     * Last reset that passed the duplicate filter; while it is null, the next reset always passes.
     */
    private var lastMppResetEvent: TelemetryEvent? = null
    /**
     * Starting as UNKNOWN means the first real state is recorded but not posted.
     */
    private var previousState = HorizonAvailabilityState.UNKNOWN_AVAILABILITY_STATE
    /**
     * Time of the last state change; null before the first change.
     */
    private var previousTimestamp: Long? = null
    /**
     * Number of consecutive reports in previousState, including the report that caused the change.
     */
    private var previousCounter = 0

    init {
        TelemetryEventOuterClass.registerAllExtensions(registry)
        MppResetOuterClass.registerAllExtensions(registry)
    }

    private fun postMppReset(mppReset: MppReset) {
        // Reason and route flag are required, so a reset missing either is dropped here;
        // reportTelemetryData still stores it as the last reset.
        if (!mppReset.hasHasRoute() || !mppReset.hasMppResetReason())
            return
        val currentTimestamp = timeProvider.currentTimeMillis()
        val reason = mppReset.mppResetReason.toResetReason()
        val rawVehiclePosition = if (mppReset.hasRawVehiclePosition())
            GeoPoint(
                mppReset.rawVehiclePosition.latitudeDeg,
                mppReset.rawVehiclePosition.longitudeDeg
            )
        else
            null
        val matchedVehiclePosition = if (mppReset.hasMatchedVehiclePosition())
            GeoPoint(
                mppReset.matchedVehiclePosition.latitudeDeg,
                mppReset.matchedVehiclePosition.longitudeDeg
            )
        else
            null
        val rawHeadingDeg =
            if (mppReset.hasRawHeadingDeg()) mppReset.rawHeadingDeg.toInt() else null
        val matchedHeadingDeg =
            if (mppReset.hasMatchedHeadingDeg()) mppReset.matchedHeadingDeg.toInt() else null

        // An absent isOnRoute becomes null rather than the protobuf default false, so unknown
        // stays distinct from off route.
        val data = MppResetEvent(
            currentTimestamp,
            reason,
            rawVehiclePosition,
            matchedVehiclePosition,
            rawHeadingDeg,
            matchedHeadingDeg,
            mppReset.hasRoute,
            if (mppReset.hasIsOnRoute()) mppReset.isOnRoute else null
        )
        Logger.i(TAG) { "Posting telemetry data for mppReset with timestamp: ${data.timestamp}, reason: ${data.reason.name}" }
        Telemetry.post(data)
    }

    fun reportAvailability(isResultEmpty: Boolean, positionProvided: GeoPoint?) {
        val currentTimestamp = timeProvider.currentTimeMillis()
        val currentState =
            if (isResultEmpty) HorizonAvailabilityState.UNAVAILABLE else HorizonAvailabilityState.AVAILABLE

        // The same state as the previous report is only counted, and no event is posted.
        if (previousState == currentState) {
            previousCounter++
            return
        } else {
            // Time spent in previousState, or 0 when there is no earlier change. Example:
            // AVAILABLE set at 1000 ms and UNAVAILABLE reported at 4500 ms gives 3500, with
            // previousCounter equal to the count of AVAILABLE reports.
            val duration = previousTimestamp?.let { (currentTimestamp - it) } ?: 0L
            val event = HorizonAvailabilityEvent(
                currentTimestamp,
                previousCounter,
                duration.toInt(),
                previousState,
                currentState,
                positionProvided
            )

            // The change out of UNKNOWN only seeds the state; nothing is posted for it.
            if (previousState != HorizonAvailabilityState.UNKNOWN_AVAILABILITY_STATE) {
                Logger.d(TAG) { "Posting telemetry data for horizon availability, previousState: ${event.previousState}, currentState: ${event.currentState}, duration: ${event.durationMs}, previousCounter: ${event.previousCounter}" }
                Telemetry.post(event)
            }

            // Updated only after the event is built, because the event needs the old values.
            previousState = currentState
            previousTimestamp = currentTimestamp
            previousCounter = 1
        }
    }

    fun reportTelemetryData() {
        try {
            // A null poll means there is nothing to report, so parsing is skipped.
            val telemetryBytes = nativeVehicleHorizon.pollTelemetryData() ?: return
            val telemetryData = TelemetryData.parseFrom(telemetryBytes, registry)
            for (event in telemetryData.telemetryEventsList) {
                // Example: reset A under subscription 1 is forwarded, and the same reset under
                // subscription 2 is skipped. A reset under subscription 2 with a different reason
                // is forwarded and becomes the new reference.
                if (event.hasMppReset()) {
                    // A reset that only repeats the last one under another subscription is skipped.
                    if (lastMppResetEvent == null ||
                        haveEqualSubscriptionId(
                            event.mppReset,
                            lastMppResetEvent!!.mppReset
                        ) || !areEqualExceptSubscriptionId(
                            event.mppReset,
                            lastMppResetEvent!!.mppReset
                        )
                    ) {
                        postMppReset(event.mppReset)
                        // Stored even when postMppReset dropped the reset for a missing field.
                        lastMppResetEvent = event
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, including a parse error, is only logged. Events posted before the
            // failure stay posted, and the rest of that batch is lost.
            Logger.w(TAG) { "Error while transmitting telemetry data: ${throwable.message}" }
        }
    }

    internal companion object {
        private val TAG = HorizonTelemetryTransmitter::class

        /**
         * Two unset ids count as equal; one set and one unset are unequal.
         */
        internal fun haveEqualSubscriptionId(
            mppReset1: MppReset,
            mppReset2: MppReset
        ): Boolean {
            if (mppReset1.hasSubscriptionId() != mppReset2.hasSubscriptionId())
                return false
            return if (mppReset1.hasSubscriptionId())
                mppReset1.subscriptionId == mppReset2.subscriptionId
            else
                true
        }

        /**
         * Presence is compared before values for every field except the subscription id, so an
         * unset field and one set to its default value differ.
         */
        internal fun areEqualExceptSubscriptionId(
            mppReset1: MppReset,
            mppReset2: MppReset
        ): Boolean {
            if (mppReset1.hasMppResetReason() != mppReset2.hasMppResetReason())
                return false
            if (mppReset1.hasRawVehiclePosition() != mppReset2.hasRawVehiclePosition())
                return false
            if (mppReset1.hasMatchedVehiclePosition() != mppReset2.hasMatchedVehiclePosition())
                return false
            if (mppReset1.hasRawHeadingDeg() != mppReset2.hasRawHeadingDeg())
                return false
            if (mppReset1.hasMatchedHeadingDeg() != mppReset2.hasMatchedHeadingDeg())
                return false
            if (mppReset1.hasHasRoute() != mppReset2.hasHasRoute())
                return false
            if (mppReset1.hasIsOnRoute() != mppReset2.hasIsOnRoute())
                return false

            // Presence already matches at this point, so testing mppReset1 alone shows that both
            // values are set.
            if (mppReset1.hasMppResetReason() &&
                mppReset1.mppResetReason != mppReset2.mppResetReason
            ) return false
            if (mppReset1.hasRawVehiclePosition() &&
                mppReset1.rawVehiclePosition != mppReset2.rawVehiclePosition
            ) return false
            if (mppReset1.hasMatchedVehiclePosition() &&
                mppReset1.matchedVehiclePosition != mppReset2.matchedVehiclePosition
            ) return false
            if (mppReset1.hasRawHeadingDeg() &&
                mppReset1.rawHeadingDeg != mppReset2.rawHeadingDeg
            ) return false
            if (mppReset1.hasMatchedHeadingDeg() &&
                mppReset1.matchedHeadingDeg != mppReset2.matchedHeadingDeg
            ) return false
            if (mppReset1.hasHasRoute() &&
                mppReset1.hasRoute != mppReset2.hasRoute
            ) return false
            if (mppReset1.hasIsOnRoute() &&
                mppReset1.isOnRoute != mppReset2.isOnRoute
            ) return false

            return true
        }
    }
}
