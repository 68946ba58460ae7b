/*
 * Holds a list of items, a modifier, two icons, two colors packed as Long, three Float sizes,
 * padding, a corner shape and three flag integers. When invoked, it hands all of them to
 * routeDetailScreenLambda14.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// Recomposition callback that re-runs the slider content with the captured arguments.
class RouteDetailScreenLambda14(
    val items: List<Any?>,
    val modifier: Modifier,
    val icon1: ImageVector,
    val icon2: ImageVector,
    val color1: Long,
    val color2: Long,
    val size1: Float,
    val contentPadding: PaddingValues,
    val shape: CornerBasedShape,
    val size2: Float,
    val size3: Float,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only composer and changed vary between calls. The arguments are positional, so any reorder
     * must match routeDetailScreenLambda14's parameter order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        routeDetailScreenLambda14(
            items, modifier, icon1, icon2, color1, color2, size1, contentPadding, shape, size2, size3,
            changedFlags, changedFlags1, defaultFlags, composer, changed,
        )
    }
}
