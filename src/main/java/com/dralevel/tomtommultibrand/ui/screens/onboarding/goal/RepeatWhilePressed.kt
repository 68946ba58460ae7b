/*
 * Runs action repeatedly while isPressed stays true, pausing between calls for calculateDelay of
 * the time elapsed since startTime.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun repeatWhilePressed(
  action: () -> Unit,
  startTime: Long,
  isPressed: MutableState<Boolean>,
): Unit {
  while (isPressed.value) {
    action()
    delay(calculateDelay(System.currentTimeMillis() - startTime))
  }
}
