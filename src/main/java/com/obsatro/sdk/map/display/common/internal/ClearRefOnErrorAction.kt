/*
 * Error callback that ignores the Throwable it receives and clears the shared box holding a pair
 * of geographic and screen points.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.location.GeoPoint
import com.obsatro.sdk.map.display.common.screen.Point
import kotlin.Unit
import kotlin.jvm.internal.Ref

internal class ClearRefOnErrorAction(
    private val ref: Ref.ObjectRef<Pair<GeoPoint, Point>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ref.element = null
    }
}
