// Source form of the compiler-lowered HistoryConstants.java (kept out of the build): constants of the driving history.
package com.obsatro.sdk.navigation.orchestrator.domain.history

import com.obsatro.quantity.Distance
import kotlin.reflect.KClass

internal object HistoryConstants {
    val historyKClass: KClass<HistoryConstants> = HistoryConstants::class

    /** Positions closer than this to the last recorded one are not recorded again. */
    val minDistanceThreshold: Distance = Distance.meters(20)
}
