/*
 * Holds two composable lambdas, each built once by composableLambdaInstance under its own fixed
 * integer key, so callers can reuse one instance across compositions instead of creating a new
 * lambda each time.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.CustomDragHandle
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.states.TomTomUiState
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.MapState

/**
 * A collection of singleton composable lambdas.
 */
@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$TomTomNavigationScreenKt` {
  // Drag handle shown at the top of the bottom sheet.
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(221841706, false, @Composable {
      // Captures nothing, so one shared instance serves every caller.
      CustomDragHandle()
      }) as Function2<Composer, Int, Unit>

  /**
   * Passes default MapState and TomTomUiState with the bare Modifier, so the output depends on no
   * live screen state.
   */
  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1494853341, false,
      @Composable { TomTomNavigationContent(mapState = MapState(), uiState =
            TomTomUiState(), modifier = Modifier) }) as Function2<Composer, Int, Unit>
}
