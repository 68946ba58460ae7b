package com.obsatro.sdk.datamanagement.navigationtile

import com.obsatro.sdk.common.LocaleProvider
import java.net.URL
import java.util.Locale
import java.util.Objects

/**
 * A configuration for a data store.
 *
 * @property apiKey The API key used to authenticate requests.
 * @property baseUrl The base URL used to fetch data from.
 * @property initialLanguage The initial language of the user. If not set explicitly, the initial language
 * is equal to the current device's locale.
 * @property cachingConfiguration The caching configuration to use for the navigation tile store.
 * @property prefetchingConfiguration The prefetching configuration to use for the navigation tile store.
 */
public class NavigationTileStoreConfiguration(
    val apiKey: String,
    val baseUrl: URL = NAVIGATION_TILES_BASE_URL,
    val initialLanguage: Locale = LocaleProvider.preferredLocale(),
    val cachingConfiguration: CachingConfiguration = DEFAULT_CACHING_CONFIGURATION,
    val prefetchingConfiguration: PrefetchingConfiguration = DEFAULT_PREFETCHING_CONFIGURATION,
) {
    /**
     * Written by hand because this is not a data class. Omitted arguments keep the current values.
     */
    public fun copy(
        apiKey: String = this.apiKey,
        baseUrl: URL = this.baseUrl,
        initialLanguage: Locale = this.initialLanguage,
        cachingConfiguration: CachingConfiguration = this.cachingConfiguration,
        prefetchingConfiguration: PrefetchingConfiguration = this.prefetchingConfiguration,
    ): NavigationTileStoreConfiguration =
        NavigationTileStoreConfiguration(apiKey, baseUrl, initialLanguage, cachingConfiguration, prefetchingConfiguration)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationTileStoreConfiguration) return false
        // The base URLs are compared as URIs so that equality never depends on host name
        // resolution.
        return apiKey == other.apiKey &&
            baseUrl.toURI() == other.baseUrl.toURI() &&
            initialLanguage == other.initialLanguage &&
            cachingConfiguration == other.cachingConfiguration &&
            prefetchingConfiguration == other.prefetchingConfiguration
    }

    override fun hashCode(): Int =
        Objects.hash(apiKey, baseUrl.toURI(), initialLanguage, cachingConfiguration, prefetchingConfiguration)

    override fun toString(): String {
        // Keeps the first two characters and masks the rest, so "abcdef" becomes "ab****". Without
        // the clamp, a one-character key would give repeat(-1), which throws.
        val maskedApiKey = "${apiKey.take(2)}${"*".repeat((apiKey.length - 2).coerceAtLeast(0))}"
        return "${NavigationTileStoreConfiguration::class.simpleName}(" +
            "apiKey=$maskedApiKey, " +
            "baseUrl=$baseUrl, " +
            "initialLanguage=$initialLanguage, " +
            "cachingConfiguration=$cachingConfiguration, " +
            "prefetchingConfiguration=$prefetchingConfiguration" +
            ")"
    }

    public companion object {

        /**
         * NavigationTileStore picks between these defaults based on the enabled feature toggles.
         */
        internal val NDS_LIVE_ORBIS_BASE_URL = URL("https://api.obsatro.com/ndslive/smart-layer-service/2/")
        internal val NDS_LIVE_GENESIS_BASE_URL = URL("https://api.obsatro.com/ndslive/smart-layer-service/genesis/2/")

        internal val NAVIGATION_TILES_BASE_URL = URL("https://api.obsatro.com/navkit2navigation/1/")

        internal val NAVIGATION_TILES_TOMTOM_MAPS_PLATFORM_BASE_URL = URL("https://api.obsatro.com/navkit2navigation/10/")

        /**
         * One shared instance is used for every configuration that keeps the default.
         */
        public val DEFAULT_PREFETCHING_CONFIGURATION: PrefetchingConfiguration = PrefetchingConfiguration()
        /**
         * Unlike the prefetching default, this getter builds a new instance on each access.
         */
        public val DEFAULT_CACHING_CONFIGURATION: CachingConfiguration get() = CachingConfiguration()
    }
}
