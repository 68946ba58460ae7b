/*
 * Adapts GoalViewModel to a plain function value that passes each chosen distance unit to
 * changeDistanceUnit.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

internal class ChangeDistanceUnitAction(
  private val viewModel: GoalViewModel,
) : Function1<GoalViewModel.DistanceUnit, Unit> {
  public override fun invoke(unit: GoalViewModel.DistanceUnit) {
    viewModel.changeDistanceUnit(unit)
  }
}
