/*
 * Captures every argument of a goal screen content call so that the call can be run again.
 * Invoking it passes the stored values, then the given Composer and Int, to
 * restartGoalScreenContent.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class GoalScreenLambda8(
    val `$goal`: Int,
    val `$distance`: GoalViewModel.DistanceUnit,
    val `$modifier`: Modifier,
    val `$navigateToMenu`: () -> Unit,
    val `$onContinue`: () -> Unit,
    val `$onSkip`: () -> Unit,
    val `$onDistanceUnit`: (GoalViewModel.DistanceUnit) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(p0: Composer?, p1: Int) {
    restartGoalScreenContent(`$goal`, `$distance`, `$modifier`, `$navigateToMenu`, `$onContinue`, `$onSkip`,
        `$onDistanceUnit`, `$changed`, `$changed1`, p0, p1)
  }
}
