/*
 * Hosts the route details in a modal bottom sheet that runs inside an animated visibility scope.
 * Dismissing the sheet asks the view model to launch BottomSheetType.None. The body of the sheet
 * is TomTomNavigationScreenSheetBody, built from the same view model and state holders and wrapped
 * by rememberComposableLambda. sheetState comes from the constructor and is handed to the sheet
 * unchanged.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dralevel.tomtommultibrand.dto.sealed.BottomSheetType
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomBackendState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState

internal class TomTomNavigationScreenSheetHost(
    private val viewModel: TomTomContainerViewModel,
    private val sheetState: SheetState,
    private val backendState: State<TomTomBackendState>,
    private val mapValues: State<MapState>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(30453031, changed, -1, "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomNavigationScreen.<anonymous> (TomTomNavigationScreen.kt:207)")
        }
        composer.startReplaceGroup(-921023586)
        // The dismiss callback is cached and rebuilt only when the view model instance changes.
        // Otherwise ModalBottomSheet gets the same lambda on each recomposition.
        val onDismissBottomSheet = composer.changedInstance(viewModel)
        val it = viewModel
        var value = composer.rememberedValue()
        if (onDismissBottomSheet || value === Composer.Companion.Empty) {
            // Dismissing does not close the sheet directly; it launches BottomSheetType.None
            // through the view model.
            val dismissBottomSheet: () -> Unit = {
                it.launchBottomSheet(BottomSheetType.None)
            }
            composer.updateRememberedValue(dismissBottomSheet)
            value = dismissBottomSheet
        }
        val function0 = value as () -> Unit
        composer.endReplaceGroup()
        // Only onDismissRequest, sheetState, dragHandle and content carry real values; the other
        // arguments are nulls and zeros, and the trailing integers are passed as they stand. The
        // key given to rememberComposableLambda matches the trace key inside
        // TomTomNavigationScreenSheetBody.
        ModalBottomSheet(
            onDismissRequest = function0,
            modifier = null,
            sheetState = sheetState,
            sheetMaxWidth = 0.0f,
            shape = null,
            containerColor = 0L,
            contentColor = 0L,
            tonalElevation = 0.0f,
            scrimColor = 0L,
            dragHandle = `ComposableSingletons$TomTomNavigationScreenKt`.`lambda-1`,
            contentWindowInsets = null,
            properties = null,
            content = rememberComposableLambda(-1645359510, true, TomTomNavigationScreenSheetBody(viewModel, backendState, mapValues), composer, 54),
            composer,
            805306368,
            384,
            3578
        )
        // This closes the trace event opened at the top, and only when a trace is recording, just
        // as the start was.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
