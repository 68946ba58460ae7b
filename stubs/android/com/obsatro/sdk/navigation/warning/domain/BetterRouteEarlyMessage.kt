// Source form of the compiler-lowered BetterRouteEarlyMessage.java (kept out of the build).
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Message carrying how much faster the better route is.
 */
data class BetterRouteEarlyMessage(val fasterDuration: Duration) : WarningMessage()
