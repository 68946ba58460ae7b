// Stand-in for the first commit's InstructionChanged.java, which can't be built (it calls Duration members the
// standard library lacks; kept-out.txt says why): an instruction-changed trigger.
package com.obsatro.sdk.navigation.warning.domain.triggering

import com.obsatro.sdk.navigation.guidance.InstructionPhase
import kotlin.time.Duration

/**
 * Trigger carrying an instruction phase and the time to the decision point.
 */
data class InstructionChanged(val instructionPhase: InstructionPhase, val timeToDecisionPoint: Duration) : WarningTrigger()
