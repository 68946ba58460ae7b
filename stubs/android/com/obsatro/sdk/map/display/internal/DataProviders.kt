// Stand-in for a missing part of the SDK: the data providers behind a map engine's data source.
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.dataprovider.DataProvider
import com.obsatro.sdk.maps.display.engine.DataSource

/** Told when the app's data providers change. */
internal fun interface DataProvidersListener {
    fun onDataProvidersChanged()
}

/** The app's own data providers, and who listens to their changes; lock on it to use it. */
internal class CustomDataProviders(providers: List<DataProvider>) : AutoCloseable {
    val providers: MutableList<DataProvider> = providers.toMutableList()
    val listeners: MutableSet<DataProvidersListener> = mutableSetOf()

    var isClosed = false
        private set

    override fun close() {
        synchronized(this) {
            if (isClosed) return
            providers.forEach { it.close() }
            providers.clear()
            listeners.clear()
            isClosed = true
        }
    }
}

/** Asks the app's providers first, then the bundled assets, then the online service. */
internal class CombinedDataProvider(
    private val assetDataProvider: DataProvider,
    private val onlineDataProvider: DataProvider,
    private val customDataProviders: CustomDataProviders,
) : DataProvider {
    override fun load(uri: String): ByteArray? {
        val custom = synchronized(customDataProviders) { customDataProviders.providers.toList() }
        return custom.firstNotNullOfOrNull { it.load(uri) }
            ?: assetDataProvider.load(uri)
            ?: onlineDataProvider.load(uri)
    }

    override fun close() {
        assetDataProvider.close()
        onlineDataProvider.close()
    }
}

/** The map engine's data source over a data provider. */
internal class DataSourceAdapter(private val dataProvider: DataProvider) : DataSource(), DataProvidersListener {
    override fun load(uri: String): ByteArray? = dataProvider.load(uri)

    /** The engine keeps nothing it loaded, so the next load already asks the new providers. */
    override fun onDataProvidersChanged() {}
}

/** Releases a map's native map: it stops drawing. */
internal class MapCloseable(private val owner: DefaultMapInfrastructureContext) : AutoCloseable {
    override fun close() {
        owner.mapHolder.pause()
    }
}
