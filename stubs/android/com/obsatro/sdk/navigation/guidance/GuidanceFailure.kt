// Stand-in for a missing part of the SDK: why guidance could not be generated.
package com.obsatro.sdk.navigation.guidance

/**
 * A failure of guidance generation, with its [message].
 */
public sealed class GuidanceFailure(public val message: String) {
    public class InstructionGenerationFailure(message: String) : GuidanceFailure(message)

    public class LaneGuidanceGenerationFailure(message: String) : GuidanceFailure(message)
}
