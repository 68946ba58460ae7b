/*
 * Factory function that obtains the map component from MapInstanceProvider, passing the context,
 * infrastructure context, options and identifier taken from the given factory.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.TomTomMapFactory

internal class MapInfrastructureCreator(
    private val factory: TomTomMapFactory
) : () -> MapComponent {
    override fun invoke(): MapComponent {
        return MapInstanceProvider.getOrCreate(
            factory.context,
            factory.infrastructureContext,
            factory.options,
            factory.uuid
        )
    }
}
