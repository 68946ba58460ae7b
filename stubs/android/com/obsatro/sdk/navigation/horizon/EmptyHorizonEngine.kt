// Stand-in for a missing part of the SDK: the native vehicle horizon engine, which builds the
// horizon from map tiles. Without map tiles on this machine it builds none: options are kept and
// every request yields no horizon.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * A horizon engine without map data: it keeps the registered options and reports no horizon for
 * them.
 */
internal class EmptyHorizonEngine : HorizonEngine {
    private val registeredOptions = mutableListOf<HorizonOptions>()

    override fun registerHorizonOptions(options: HorizonOptions) {
        if (options !in registeredOptions) registeredOptions += options
    }

    override fun unregisterHorizonOptions(options: HorizonOptions) {
        require(registeredOptions.remove(options)) { "Horizon options $options were never registered" }
    }

    override fun generateHorizon(
        options: List<HorizonOptions>,
        navigationSnapshot: NavigationSnapshot,
    ): List<HorizonResult> = emptyList()

    override fun close() {
        registeredOptions.clear()
    }
}
