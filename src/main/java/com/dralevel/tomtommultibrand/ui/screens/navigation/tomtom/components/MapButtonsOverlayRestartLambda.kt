/*
 * Holds every argument of one map buttons overlay call so that the composer can invoke it again
 * later. invoke passes the stored values unchanged to restartMapButtonsOverlay, together with the
 * composer and flags it receives.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposition callback that re-runs the map buttons overlay with its captured arguments.
internal class MapButtonsOverlayRestartLambda(
    private val lat: Double,
    private val lng: Double,
    private val modifier: Modifier,
    private val pair: Pair<*, *>,
    private val list: List<*>,
    private val onA: () -> Unit,
    private val onB: () -> Unit,
    private val onC: () -> Unit,
    private val onD: () -> Unit,
    private val onE: () -> Unit,
    private val onF: () -> Unit,
    private val onG: () -> Unit,
    private val onH: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : (Composer, Int) -> Any? {
    /**
     * Matching the (Composer, Int) function type lets an instance be passed wherever a restart
     * callback of that shape is expected.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        // The argument order must follow the restartMapButtonsOverlay signature: the captured
        // changed, changed1 and defaults come before the composer and changedFlags supplied at
        // this call.
        return restartMapButtonsOverlay(
            lat,
            lng,
            modifier,
            pair,
            list,
            onA,
            onB,
            onC,
            onD,
            onE,
            onF,
            onG,
            onH,
            changed,
            changed1,
            defaults,
            composer,
            changedFlags
        )
    }
}
