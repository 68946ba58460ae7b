// Stand-in for a missing part of the SDK: settings shared by all maps of the app.
package com.obsatro.sdk.map.display

import com.obsatro.sdk.map.display.dataprovider.DataProvider

object TomTomMapConfig {
    /** Makes the app's own map data providers for each new map; none by default. */
    var customDataProvidersFactoryFunction: () -> List<DataProvider> = { emptyList() }
}
