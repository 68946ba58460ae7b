package com.obsatro.sdk.telemetry

import android.content.Context
import com.obsatro.sdk.logging.logger.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Telemetry SDK entry point for the application.
 */
public object Telemetry {

    private val TAG = Telemetry::class
    private val TRANSPORT_POST_PERIOD = 60.toDuration(DurationUnit.SECONDS)
    private val LOCATION_COLLECTION_PERIOD = 5.toDuration(DurationUnit.SECONDS)

    @Volatile
    private var _userConsent: Consent = Consent.none

    /**
     * The user consent level.
     *
     * By default, [Consent.none] is set.
     */
    public var userConsent: Consent
        get() = _userConsent
        set(value) {
            _userConsent = value
            // The new value is stored at once so the getter shows it right away, while passing it
            // on waits its turn behind any pending initialize.
            coroutineScope.launch {
                instance?.setUserConsent(value)
                initialEventsEmitter?.onConsentChanged(value)
            }

            Logger.i(TAG) { "Telemetry user consent set to $value." }
        }

    /**
     * Every block launched here runs one at a time, so the instance and emitters are only changed
     * from one coroutine at a time.
     */
    internal var coroutineScope =
        CoroutineScope(Dispatchers.IO.limitedParallelism(1) + CoroutineName("Telemetry"))

    @Volatile
    private var instance: DefaultTelemetry? = null
    private var connectivityStateChangedEventEmitter: ConnectivityStateChangedEventEmitter? = null
    private var initialEventsEmitter: InitialEventsEmitter? = null

    /**
     * Initializes the Telemetry SDK.
     *
     * The initialization properties are specified by the [TelemetryConfig].
     * Once initialized, can be only reset if needed by calling [Telemetry.reset]
     */
    public fun initialize(context: Context, configProvider: TelemetryConfigProvider) {
        coroutineScope.launch {
            // A second initialize is logged and ignored; checking inside the scope keeps two calls
            // from both creating an instance.
            if (instance != null) {
                Logger.e(TAG) { "Can't initialize Telemetry. It is already initialized." }
                return@launch
            }

            val config = configProvider.provide()

            instance = DefaultTelemetry(
                config.transport,
                TRANSPORT_POST_PERIOD,
                LOCATION_COLLECTION_PERIOD,
                config.archives,
                coroutineScope
            )

            // Consent set before initialization is applied to the new instance here.
            instance?.setUserConsent(_userConsent)

            connectivityStateChangedEventEmitter = ConnectivityStateChangedEventEmitter(context)

            initialEventsEmitter = InitialEventsEmitter()
            initialEventsEmitter?.onConsentChanged(_userConsent)

            Logger.i(TAG) { "Telemetry initialized." }
        }
    }

    /**
     * Posts custom telemetry [Event].
     *
     * Posted event will be consumed if the user consent allows to do so.
     */
    public fun post(event: Event) {
        // Events posted while no instance exists are dropped.
        coroutineScope.launch { instance?.post(event) }
    }

    /**
     * Posts opaque telemetry event.
     *
     * @param event An opaque telemetry event to post.
     */
    public fun postOpaqueEvent(event: OpaqueEvent) {
        post(event)
    }

    /**
     * Consent goes back to none and the connectivity emitter is closed, so initialize can create a
     * fresh instance afterwards.
     */
    internal fun reset() {
        _userConsent = Consent.none

        coroutineScope.launch {
            instance = null

            connectivityStateChangedEventEmitter?.close()
            connectivityStateChangedEventEmitter = null
            initialEventsEmitter = null
        }
    }
}
