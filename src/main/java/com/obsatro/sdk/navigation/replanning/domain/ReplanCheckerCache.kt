/*
 * Pairs an optional navigation snapshot with its chosen replan type.
 */
package com.obsatro.sdk.navigation.replanning.domain

import com.obsatro.sdk.navigation.NavigationSnapshot

internal data class ReplanCheckerCache(
    val navigationSnapshot: NavigationSnapshot?,
    val replanAction: ReplanType
)
