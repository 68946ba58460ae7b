// Stand-in for a missing part of the SDK: the coroutine dispatchers the map's services run on.
package com.obsatro.sdk.map.display.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatchersConfig {
    /** The main thread, where the map is used. */
    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    /** For computations off the main thread. */
    val computation: CoroutineDispatcher
        get() = Dispatchers.Default
}
