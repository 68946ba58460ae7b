// Stand-in for the first commit's BetterRouteConfirmChangeMessage.java, which can't be built (it calls Duration
// members the standard library lacks; kept-out.txt says why): the remaining time on the better route.
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Message carrying the remaining time on the better route.
 */
data class BetterRouteConfirmChangeMessage(val remainingDuration: Duration) : WarningMessage()
