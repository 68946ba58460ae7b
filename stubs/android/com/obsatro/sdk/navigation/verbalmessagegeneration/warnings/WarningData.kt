// Stand-in for a missing part of the SDK: what a warning announcement is to say.
package com.obsatro.sdk.navigation.verbalmessagegeneration.warnings

/**
 * The data of a warning announcement.
 */
public sealed class WarningData {
    /** A proposal of another route, described by [data]. */
    public data class DynamicRouteGuidanceWarningData(public val data: DynamicRouteGuidanceData) : WarningData()
}

/**
 * A route proposal: why and how it is offered, the time it saves or costs, the time left, and the
 * phase of the announcement.
 */
public data class DynamicRouteGuidanceData(
    public val reason: Reason,
    public val mode: Mode,
    public val fasterSeconds: Long,
    public val slowerSeconds: Long,
    public val remainingSeconds: Long,
    public val isTrafficDelay: Boolean,
    public val currentTimeMillis: Long?,
    public val messageType: WarningMessageType,
)

/** Why another route is proposed. */
public enum class Reason { altRoute }

/** Whether a proposal is accepted by the driver or automatically. */
public enum class Mode { SemiDynamic, Automatic }

/** The phase of a proposal announcement. */
public enum class WarningMessageType { Early, Approaching, ApproachingExtended, Accepting }
