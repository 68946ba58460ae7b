/*
 * Adapts GoalViewModel to a no-argument function that calls continueClicked each time it is
 * invoked.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

internal class ContinueClickedAction(
  private val viewModel: GoalViewModel,
) : Function0<Unit> {
  public override fun invoke() {
    viewModel.continueClicked()
  }
}
