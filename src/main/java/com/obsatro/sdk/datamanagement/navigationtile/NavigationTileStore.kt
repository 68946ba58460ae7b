/*
 * Builds a navigation-tile data store, first replacing the legacy default base URL with a default
 * chosen by feature toggles, then picking one of two access objects based on NdsLiveFeature.
 * Fetcher creation, area expiry and clearing, position and route updates, closing and availability
 * checks all delegate to storeAccess. Resets reported by the access object are passed on to
 * registered listeners. On the NdsLiveFeature path the reset is also remembered, so listeners
 * added later are told at once. Toggles are read only during construction, so changing them
 * afterwards keeps the chosen access object.
 */
package com.obsatro.sdk.datamanagement.navigationtile

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.obsatro.sdk.common.httpframework.HttpFramework
import com.obsatro.sdk.common.time.SystemClockTimeProvider
import com.obsatro.sdk.common.time.SystemTimeProvider
import com.obsatro.sdk.datamanagement.datasource.DataSourceResetListener
import com.obsatro.sdk.datamanagement.datastore.DataAvailabilityChecker
import com.obsatro.sdk.datamanagement.datastore.OnDemandDataFetcher
import com.obsatro.sdk.datamanagement.datastore.StoreAccessProvider
import com.obsatro.sdk.datamanagement.datastore.UpdatableDataStore
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration.Companion.NAVIGATION_TILES_BASE_URL
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration.Companion.NAVIGATION_TILES_TOMTOM_MAPS_PLATFORM_BASE_URL
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration.Companion.NDS_LIVE_GENESIS_BASE_URL
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStoreConfiguration.Companion.NDS_LIVE_ORBIS_BASE_URL
import com.obsatro.sdk.datamanagement.navigationtile.featuretoggle.NdsLiveFeature
import com.obsatro.sdk.datamanagement.navigationtile.telemetry.NavigationTileStoreTelemetryClient
import com.obsatro.sdk.featuretoggle.FeatureToggleController
import com.obsatro.sdk.featuretoggle.TomTomOrbisMapFeature
import com.obsatro.sdk.location.GeoCorridor
import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.logging.logger.Logger
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A navigation tile store on which data management features can be performed.
 */
public class NavigationTileStore(
    context: Context,
    config: NavigationTileStoreConfiguration,
    telemetryListener: TelemetryListener,
    timeProvider: SystemTimeProvider,
) : UpdatableDataStore, StoreAccessProvider {

    /**
     * A copy-on-write set lets the reset callback iterate over the listeners while other threads
     * add or remove them, without a ConcurrentModificationException; adding the same listener
     * twice keeps a single entry.
     */
    private val resetListeners = CopyOnWriteArraySet<DataSourceResetListener>()

    /**
     * Written by the reset callback and read in addDataSourceResetListener, which may run on
     * different threads, hence volatile; it only ever goes from false to true, and only on the
     * NdsLiveStoreAccess path.
     */
    @Volatile
    private var wasDataSourceReset: Boolean = false

    private val navigationTileStoreTelemetryClient = NavigationTileStoreTelemetryClient()

    @VisibleForTesting
    override lateinit var storeAccess: NavigationTileStoreAccess

    init {
        // HTTP support is initialised before either access object is built.
        HttpFramework.init(context)

        // Telemetry and the access object receive the rewritten configuration, not the one the
        // caller passed in.
        val updatedConfig = updateBaseUriIfRequired(config)
        navigationTileStoreTelemetryClient.postNavigationTileStoreConfiguredEvent(
            timeProvider.currentTimeMillis(),
            updatedConfig.prefetchingConfiguration,
        )

        storeAccess = if (FeatureToggleController.isEnabled(NdsLiveFeature)) {
            // The flag is set before the listeners are notified, so a listener added during the
            // notification still learns of the reset from the flag.
            NdsLiveStoreAccess(context, updatedConfig, telemetryListener) {
                wasDataSourceReset = true
                resetListeners.forEach { listener -> listener.onDataSourceReset() }
            }
        } else {
            // On this path the prefetch corridor and the cache directory are only warned about,
            // never rejected, so construction still succeeds.
            if (updatedConfig.prefetchingConfiguration.prefetchedAreaAlongRoute != null) {
                Logger.w(TAG) {
                    "Prefetched area along route set in NavigationTileStore configuration but NdsLiveFeature is not enabled" +
                            " - parameter will be ignored as if it were null."
                }
            }
            if (updatedConfig.cachingConfiguration.cacheStorageConfiguration?.directoryPath != null) {
                Logger.w(TAG) {
                    "Cache storage directory path set in NavigationTileStore configuration but NdsLiveFeature is not enabled" +
                            " - a default directory path will be used instead."
                }
            }
            // This callback notifies current listeners but leaves wasDataSourceReset false, so
            // listeners added after a reset on this path receive no late notification.
            OffboardNavigationTileStoreAccess(context, updatedConfig) {
                resetListeners.forEach { listener -> listener.onDataSourceReset() }
            }
        }

        Logger.d(TAG) {
            "NavigationTileStore created for ${updatedConfig.baseUrl}"
        }
    }

    /**
     * If a reset has already happened, the new listener is notified right away on the caller's
     * thread, after it has been added to the set.
     */
    public fun addDataSourceResetListener(listener: DataSourceResetListener) {
        resetListeners.add(listener)
        if (wasDataSourceReset) {
            listener.onDataSourceReset()
        }
    }

    public fun removeDataSourceResetListener(listener: DataSourceResetListener) {
        resetListeners.remove(listener)
    }

    /**
     * Creates an [OnDemandDataFetcher] that can be used to download data from the tile store on demand.
     *
     * @return An [OnDemandDataFetcher] that can be used to download data from the tile store on demand.
     */
    public fun createOnDemandDataFetcher(): OnDemandDataFetcher {
        return storeAccess.createOnDemandDataFetcher()
    }

    /**
     * Marks an area in the tile store as expired so it will be downloaded again.
     *
     * @param corridor The corridor of the tile store to mark as expired.
     */
    public fun markAreaExpired(corridor: GeoCorridor) {
        storeAccess.markAreaExpired(corridor)
    }

    /**
     * Clears an area in the tile store.
     *
     * @param corridor The corridor of the tile store to clear.
     */
    public fun clearArea(corridor: GeoCorridor) {
        storeAccess.clearArea(corridor)
    }

    override fun updatePosition(position: GeoPoint) {
        storeAccess.setPosition(position)
    }

    override fun updateActiveRoute(polyline: List<GeoPoint>) {
        storeAccess.setPolyline(polyline)
    }

    override fun close() {
        storeAccess.close()
    }

    /**
     * storeAccess itself acts as the checker, so each read returns whatever access object was
     * chosen at construction.
     */
    public val dataAvailabilityChecker: DataAvailabilityChecker
        get() = storeAccess

    public companion object {

        @JvmStatic
        public fun create(
            context: Context,
            navigationTileStoreConfig: NavigationTileStoreConfiguration,
            telemetryListener: TelemetryListener,
            timeProvider: SystemTimeProvider = SystemClockTimeProvider(),
        ): NavigationTileStore {
            return NavigationTileStore(context, navigationTileStoreConfig, telemetryListener, timeProvider)
        }

        @JvmStatic
        public fun create(context: Context, navigationTileStoreConfig: NavigationTileStoreConfiguration): NavigationTileStore {
            return create(context, navigationTileStoreConfig, TelemetryListener())
        }

        // Replaces the legacy default base URL with the default matching the enabled features.
        internal fun updateBaseUriIfRequired(config: NavigationTileStoreConfiguration): NavigationTileStoreConfiguration {
            // URLs are compared through toURI to avoid the host lookups that URL.equals can
            // perform. For example, with the default base URL, NdsLiveFeature on and the second
            // toggle off, the result is a copy using NDS_LIVE_GENESIS_BASE_URL. Any other URL is
            // returned unchanged.
            return if (config.baseUrl.toURI() == NAVIGATION_TILES_BASE_URL.toURI()) {
                if (FeatureToggleController.isEnabled(NdsLiveFeature)) {
                    config.copy(baseUrl = ndsLiveDefaultBaseUrl)
                } else {
                    config.copy(baseUrl = tileStoreDefaultBaseUrl)
                }
            } else {
                config
            }
        }

        /**
         * A computed getter, so the toggle is read again on every access rather than once when the
         * companion loads.
         */
        private val ndsLiveDefaultBaseUrl: URL get() =
            if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                NDS_LIVE_ORBIS_BASE_URL
            } else {
                NDS_LIVE_GENESIS_BASE_URL
            }

        /**
         * Chosen only when NdsLiveFeature is off; with the second toggle off, the legacy URL is
         * returned, so the rewrite leaves the URL unchanged.
         */
        private val tileStoreDefaultBaseUrl: URL get() =
            if (FeatureToggleController.isEnabled(TomTomOrbisMapFeature)) {
                NAVIGATION_TILES_TOMTOM_MAPS_PLATFORM_BASE_URL
            } else {
                NAVIGATION_TILES_BASE_URL
            }

        /**
         * The class reference itself serves as the logging tag.
         */
        private val TAG = NavigationTileStore::class
    }
}
