// Stand-in for the first commit's BetterRouteEarlyMessage.java, which can't be built (it calls Duration members the
// standard library lacks; kept-out.txt says why): how much faster the better route is.
package com.obsatro.sdk.navigation.warning.domain

import kotlin.time.Duration

/**
 * Message carrying how much faster the better route is.
 */
data class BetterRouteEarlyMessage(val fasterDuration: Duration) : WarningMessage()
