/*
 * Builds the current location context, stores it in the session's location state and publishes it.
 * The horizon engine is never called here; only its presence decides whether processor.routeCache
 * is asked to build the context. If the engine is absent, the cache is null or the build yields
 * null, a fallback context with zero speed and an unlimited speed limit is used. Any throwable
 * becomes a failed Result: it is logged and returned, and the location state is left untouched.
 */
package com.obsatro.sdk.navigation.orchestrator.domain.process

import com.obsatro.quantity.Speed
import com.obsatro.sdk.common.event.EventPublisher
import com.obsatro.sdk.location.road.SpeedLimit
import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.NavigationSnapshot
import com.obsatro.sdk.navigation.horizon.HorizonEngine
import com.obsatro.sdk.navigation.locationcontext.LocationContext
import com.obsatro.sdk.navigation.orchestrator.domain.LocationContextUpdatedEvent
import com.obsatro.sdk.navigation.orchestrator.domain.session.NavigationSnapshotFactory

internal class LocationContextProvider(
   private val processor: NavigationProcessor,
   private val horizonEngine: HorizonEngine?,
) : (NavigationSnapshotFactory, NavigationSnapshot, EventPublisher) -> Result<LocationContext> {

   override fun invoke(
      snapshotFactory: NavigationSnapshotFactory, snapshot: NavigationSnapshot, publisher: EventPublisher,
   ): Result<LocationContext> {
      Logger.v(NavigationProcessor.selfClass, null, LocationContextProvidingLog)
      val locationContextResult = runCatching {
         (if (horizonEngine != null) processor.routeCache else null)?.let {
            horizonLocationContextProvider ->
            horizonLocationContextProvider.buildLocationContext()
         } ?: LocationContext(stubSpeed, SpeedLimit.unlimited())
      }

      locationContextResult.onSuccess { locationContext ->
         Logger.v(NavigationProcessor.selfClass, null, LocationContextUpdatedLog)
         // The state is written before the event is published, so listeners that read the location
         // state see the new context.
         snapshotFactory.context.locationState.apply { this.locationContext = locationContext }
         publisher.publish(LocationContextUpdatedEvent(locationContext))
      }

      locationContextResult.onFailure { error ->
         Logger.w(NavigationProcessor.selfClass, null, LocationContextFailureLog(error))
      }

      return locationContextResult
   }

   private companion object {
      /**
       * Zero metres per second, used only as the fallback context's speed.
       */
      val stubSpeed = Speed.metersPerSecond(0.0)
   }
}
