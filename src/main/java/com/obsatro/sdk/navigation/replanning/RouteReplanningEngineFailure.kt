package com.obsatro.sdk.navigation.replanning

/**
 * Class representing route replanning engine failures.
 *
 * @property message Error message.
 */
sealed class RouteReplanningEngineFailure(val message: String) {
    /**
     * Indicates that the route replanning engine failed to request a replan.
     *
     * @property replanningFailure Contains detailed information about the failure.
     * @property replanningReason Reason why it triggered a replan request.
     */
    class ReplanningFailure(
        val replanningFailure: RouteReplanningFailure,
        val replanningReason: RouteReplanningReason,
    ) : RouteReplanningEngineFailure(replanningFailure.message)

    /**
     * Indicates that the provided [RouteReplanner] does not support replanning.
     *
     * @param message Error message.
     */
    class UnsupportedReplanningFailure(message: String) : RouteReplanningEngineFailure(message)
}
