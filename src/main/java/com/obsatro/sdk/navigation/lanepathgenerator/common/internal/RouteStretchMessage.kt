/*
 * Builds, when invoked, a log message describing a generated route stretch; a null stretch prints
 * as the text null.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.navigation.lanepathgenerator.common.domain.ProjectedRouteStretch

internal class RouteStretchMessage(
    private val stretch: ProjectedRouteStretch?,
) : () -> String {

    override fun invoke() = "Generated route stretch: $stretch"
}
