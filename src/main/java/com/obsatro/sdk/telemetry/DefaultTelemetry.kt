/*
 * Buffers telemetry events and sends them in batches. post drops types with no registered archive,
 * throttles location events and queues the rest in a channel. A timed loop drains the channel and
 * drops events the current consent disallows. It encodes each type's group through its archive
 * with the latest position and passes the messages to the transport. State is shared between
 * coroutines in coroutineScope, which by default runs one at a time.
 */
package com.obsatro.sdk.telemetry

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import kotlin.reflect.KClass
import kotlin.sequences.Sequence
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * Queues posted events and sends them to the [Transport].
 *
 * The constructor starts a coroutine that re-enables location events every [locationCollectionPeriod], and another coroutine that
 * sends the queued events to the [Transport] every [transportPostPeriod]. [locationCollectionPeriod] must be shorter than
 * [transportPostPeriod].
 */
@Suppress("FunctionName")
class DefaultTelemetry(
    private val transport: Transport,
    private val transportPostPeriod: Duration,
    private val locationCollectionPeriod: Duration,
    archives: List<Archive>,
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + CoroutineName("DefaultTelemetry")),
) {
    private var latestPosition: GeoPoint? = null
    /**
     * Int.MAX_VALUE gives the channel unlimited capacity, so send never suspends.
     */
    private val eventsChannel: Channel<Event> = Channel(Int.MAX_VALUE)
    private val registeredArchives: MutableMap<KClass<out Event>, Archive> = mutableMapOf()

    private var userConsent: Consent = Consent.none

    /**
     * Set back to true once per [locationCollectionPeriod].
     */
    private var shouldSendLocationEvent: Boolean = true
    
    init {
        require(locationCollectionPeriod < transportPostPeriod)

        registerArchives(archives)

        coroutineScope.launch {
            while (isActive) {
                // The flag is set before the delay, so the first location event after startup is
                // queued at once.
                shouldSendLocationEvent = true
                delay(locationCollectionPeriod)
            }
        }

        coroutineScope.launch {
            while (isActive) {
                // The delay comes first, so the first batch goes out one full period after
                // construction.
                delay(transportPostPeriod)
                postAllEventsInChannel()
            }
        }
    }

    /**
     * Events with no archive form a null group, which encodes to null and is dropped. The
     * transport is called only when at least one message results.
     */
    private fun postAllEventsInChannel() {
        eventsChannel
            .receiveAll()
            .filter { it.isEnabled(userConsent) }
            .toList()
            .groupBy { registeredArchives[it::class] }
            .map { (archive, events) ->
                archive?.encode(events, latestPosition)
            }
            .filterNotNull()
            .flatten()
            .takeIf(List<TransportMessage>::isNotEmpty)
            ?.let { transport.post(it) }
    }

    // Drains the events that are currently in the channel without suspending.
    private fun <T : Any> Channel<T>.receiveAll(): Sequence<T> = generateSequence { tryReceive().getOrNull() }

    /**
     * Keys are exact event classes. When two archives list the same class, the later one in the
     * list wins.
     */
    private fun registerArchives(archives: List<Archive>) = archives
        .flatMap { archive -> archive.supportedEventTypes.map { kclass -> kclass to archive } }
        .forEach { (kclass, archive) ->
            registeredArchives.put(kclass, archive)?.let {
                Logger.i(TAG) { "Archive registered for $kclass was replaced by another archive" }
            }
        }

    fun post(event: Event) {
        // This matches the exact runtime class, so a subclass of a registered type is dropped
        // silently.
        if (event::class !in registeredArchives.keys) return
        coroutineScope.launch(start = CoroutineStart.ATOMIC) {
            if (event is LocationEvent) {
                // The position is updated from every location event, including ones throttled just
                // below.
                latestPosition = event.location.position
                if (!shouldSendLocationEvent) return@launch
                shouldSendLocationEvent = false
            }
            eventsChannel.send(event)
        }
    }

    /**
     * The new consent applies at the next drain, including events already queued. The trailing let
     * makes this return Unit instead of the Job.
     */
    fun setUserConsent(consent: Consent) = coroutineScope.launch {
        userConsent = consent
        transport.onUserConsentChanged(consent)
    }.let { }

    companion object {
        private val TAG = DefaultTelemetry::class
    }
}
