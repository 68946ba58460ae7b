/*
 * Marks a press active, starts a repeat loop in coroutineScope, and waits for the press to end
 * before clearing the flag.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PressGestureScope.pressAndRepeat(
  coroutineScope: CoroutineScope,
  isPressed: MutableState<Boolean>,
  action: () -> Unit,
): Unit {
   // Start the coroutine loop
  val startTime = System.currentTimeMillis()
  isPressed.value = true
  coroutineScope.launch {
    repeatWhilePressed(action, startTime, isPressed)    
  }

  tryAwaitRelease()
  // This runs after release or cancellation, and clearing the flag is what stops the launched
  // repeat loop.
  isPressed.value = false
}
