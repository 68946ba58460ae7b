// Stand-in for a missing part of the SDK: com.obsatro.sdk.location.simulation.OnSimulationCompleteListener.
package com.obsatro.sdk.location.simulation

/**
 * Told when a simulation has delivered its last location.
 */
public fun interface OnSimulationCompleteListener {
    public fun onSimulationComplete()
}
