/*
 * Builds, only when invoked, a log message that embeds the request's string form.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

internal class GenerateLaneGuidanceListRequestLog(private val request: LaneLevelNavigationRequest) : () -> String {
    override fun invoke() = "GenerateLaneGuidanceList. LaneLevelNavigationRequest: $request"
}
