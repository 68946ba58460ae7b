/*
 * Forwards map control calls to the engine map holder, turning padding into safe-area margins,
 * frame rate into a surface cap and language into a locale tag. Scene-ready listeners share one
 * registry, which is subscribed to the event manager only while it holds listeners. Data providers
 * are swapped under a lock on the shared provider controller.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.map.display.common.screen.Padding
import com.obsatro.sdk.map.display.dataprovider.DataProvider
import com.obsatro.sdk.map.display.map.SceneReadyListener
import com.obsatro.sdk.map.display.map.domain.MapControlClient
import com.obsatro.sdk.maps.display.engine.EventType
import com.obsatro.sdk.maps.display.engine.MapHolder
import com.obsatro.sdk.maps.display.engine.Margins

import java.util.Locale

@Suppress("TooManyFunctions")
internal class DefaultMapControlClient(
    private val mapHolder: MapHolder,
    private val dataProviderController: CustomDataProviders,
) : MapControlClient {

    /**
     * The registry subscribes itself when the first listener arrives, so the event manager holds
     * one registration however many callers add listeners. A listener added late gets the last
     * known scene state at once.
     */
    override fun addSceneReadyListener(listener: SceneReadyListener) {
        with(sceneReadyRegistry) {
            if (listeners.isEmpty()) {
                mapHolder.eventManager.registerListener(this)
            }
            listeners.add(listener)

            // Notify the new listener about the last known scene state.
            when (lastEventType) {
                EventType.kMapReady -> listener.onSceneReady()
                EventType.kMapNotReady -> listener.onSceneNotReady()
                else -> {}
            }
        }
    }

    /**
     * Unsubscribes the registry once the last listener is gone, undoing the subscription made when
     * the first one was added.
     */
    override fun removeSceneReadyListener(listener: SceneReadyListener) {
        with(sceneReadyRegistry) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                mapHolder.eventManager.unregisterListener(this)
            }
        }
    }

    override fun setDataProviders(customDataProviders: List<DataProvider>) {
        // Old providers are closed before the list is replaced. Listeners are told inside the
        // lock, so they read the new list. Once the controller is closed, this throws
        // IllegalStateException.
        synchronized(dataProviderController) {
            check(!dataProviderController.isClosed) { "Instance has been closed." }

            dataProviderController.providers.forEach { provider -> provider.close() }
            dataProviderController.providers.clear()
            dataProviderController.providers.addAll(customDataProviders)
            dataProviderController.listeners.forEach { listener ->
                listener.onDataProvidersChanged()
            }
        }
    }

    override fun setPadding(padding: Padding) {
        Logger.v(logClass) { "setPadding: $padding" }
        mapHolder.map.setSafeAreaMargins(
            Margins(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom,
            ),
        )
    }

    override fun setFrameRate(displayHz: Int) {
        Logger.v(logClass) { "setFrameRate: $displayHz" }
        mapHolder.surfaceAdapter.setFrameRateCap(displayHz)
    }

    override fun setLanguage(language: Locale) {
        Logger.v(logClass) { "setLanguage: $language" }
        // toLanguageTag gives a BCP 47 tag; for example, a US English locale becomes en-US.
        mapHolder.map.setPreferredLanguage(language.toLanguageTag())
    }

    private val sceneReadyRegistry = SceneReadyListenerRegistry()

    companion object {
        private val logClass = DefaultMapControlClient::class
    }
}
