// Source form of the compiler-lowered BetterRouteConfirmChangeMessage.java (kept out of the build).
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Message carrying the remaining time on the better route.
 */
data class BetterRouteConfirmChangeMessage(val remainingDuration: Duration) : WarningMessage()
