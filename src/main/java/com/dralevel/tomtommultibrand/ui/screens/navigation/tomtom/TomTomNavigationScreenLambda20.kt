/*
 * Stores every argument of one TomTomNavigationScreenBody call so the same call can be run again
 * with a fresh composer. invoke passes the stored values in their original order: the screen
 * values and content, the ten actions, and the stored changed, changed1 and defaults flags,
 * followed by the composer and the change value it receives.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState

class TomTomNavigationScreenLambda20(
    private val mapState: MapState,
    private val uiState: TomTomUiState,
    private val modifier: Modifier,
    private val content: Function3<*, *, *, *>,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onAction7: () -> Unit,
    private val onAction8: () -> Unit,
    private val onAction9: () -> Unit,
    private val onAction10: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The parameter changed shadows the field. So this.changed below is the stored flag value, and
     * the bare changed passed last is the one received here; swapping the two would send the wrong
     * flags.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        TomTomNavigationScreenBody(
            mapState,
            uiState,
            modifier,
            content,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            onAction5,
            onAction6,
            onAction7,
            onAction8,
            onAction9,
            onAction10,
            this.changed,
            changed1,
            defaults,
            composer,
            changed
        )
    }
}
