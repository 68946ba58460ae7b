// Stand-in for missing parts of the SDK: the horizon engine and the native pieces it is built from.
package com.obsatro.sdk.navigation.horizon

import com.obsatro.sdk.navigation.NavigationSnapshot

/**
 * Builds horizon snapshots for the registered [HorizonOptions].
 */
interface HorizonEngine : AutoCloseable {
    /** Starts building horizons for [options]. */
    fun registerHorizonOptions(options: HorizonOptions)

    /** Stops building horizons for [options]. */
    fun unregisterHorizonOptions(options: HorizonOptions)

    /** The horizon of each registered one of [options] in the state of [navigationSnapshot]. */
    fun generateHorizon(options: List<HorizonOptions>, navigationSnapshot: NavigationSnapshot): List<HorizonResult>
}

/**
 * A horizon engine that native code can drive through [nativeHandle].
 */
interface HorizonEngineWithNativeEnabler {
    val nativeHandle: Long
}

/**
 * The map data a native horizon engine reads.
 */
interface HorizonEngineMapAdapter : AutoCloseable {
    val nativeHandle: Long

    fun grantMapAccess(mapHandleId: Long)

    fun requestMapRelease()

    fun pollMapReleaseStatus(): Boolean
}

/**
 * Feeds points of interest to the horizon as custom data.
 */
interface PoiCustomDataProvider : AutoCloseable {
    fun start()

    fun stop()
}
