/*
 * Extrapolates the location once per call and publishes the result as a map-matched event. The
 * call logs the attempt, then turns the engine's outcome into an Either. A success goes into the
 * shared context's location state and is then published. A failure is only logged as a warning. In
 * both cases the Either is written to the caller's ref, so the caller can read the outcome once
 * the call returns.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.common.functional.Either
import com.obsatro.sdk.common.functional.flatMap
import com.obsatro.sdk.common.functional.onLeft
import com.obsatro.sdk.common.functional.onRight
import com.obsatro.sdk.common.functional.rightIfNotNull
import com.obsatro.sdk.common.functional.toEither
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.mapmatching.MapMatchingEngine
import com.obsatro.sdk.navigation.mapmatching.MapMatchingResult
import com.obsatro.sdk.navigation.orchestrator.domain.LocationMapMatchedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory
import kotlin.jvm.internal.Ref

/**
 * Attempts soft dead reckoning by extrapolating the location with [mapMatchingEngine].
 *
 * The outcome is stored in [resultRef].
 */
internal class SoftDrHandler(
    private val resultRef: Ref.ObjectRef<Either<Throwable, MapMatchingResult>?>,
    private val mapMatchingEngine: MapMatchingEngine
) :
    (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Unit {
    override fun invoke(
        factory: NavigationSnapshotFactory,
        snapshot: NavigationSnapshot,
        publisher: EventPublisher
    ) {
        Logger.d(NavigationProcessor.selfClass, null, SoftDrAttemptMessage)
        // runCatching turns any Throwable from the engine into the left side. flatMap with
        // rightIfNotNull then decides whether a null result can stay on the right.
        val result = runCatching { mapMatchingEngine.extrapolateLocation(snapshot) }
            .toEither()
            .flatMap { rightIfNotNull(it) }

        result.onRight { mapMatchingResult ->
            Logger.d(NavigationProcessor.selfClass, null, SoftDrSuccessMessage)

            // The context is written before the event is published.
            factory.context.locationState.mapMatchingResult = mapMatchingResult

            publisher.publish(LocationMapMatchedEvent(mapMatchingResult))
        }.onLeft { error ->
            Logger.w(NavigationProcessor.selfClass, null, SoftDrExtrapolationFailureMessage(error))
        }
        // The ref is set on both paths, so a failure is recorded as well as a success.
        resultRef.element = result
    }
}
