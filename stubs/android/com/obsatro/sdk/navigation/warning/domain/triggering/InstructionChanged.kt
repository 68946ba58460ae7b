// Source form of the compiler-lowered InstructionChanged.java (kept out of the build).
package com.obsatro.sdk.navigation.warning.domain.triggering

import com.obsatro.sdk.navigation.guidance.InstructionPhase
import kotlin.time.Duration

/**
 * Trigger carrying an instruction phase and the time to the decision point.
 */
data class InstructionChanged(val instructionPhase: InstructionPhase, val timeToDecisionPoint: Duration) : WarningTrigger()
