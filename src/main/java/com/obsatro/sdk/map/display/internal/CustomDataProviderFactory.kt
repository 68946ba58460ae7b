/*
 * On each call, builds CustomDataProviders from the configured factory function.
 */
package com.obsatro.sdk.map.display.internal

import com.obsatro.sdk.map.display.TomTomMapConfig

internal val CustomDataProviderFactory = {
    CustomDataProviders(TomTomMapConfig.customDataProvidersFactoryFunction())
}
