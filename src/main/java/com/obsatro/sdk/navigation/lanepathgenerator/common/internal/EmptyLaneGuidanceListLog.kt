/*
 * Supplies the fixed log message for an empty lane guidance result.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

internal object EmptyLaneGuidanceListLog : () -> String {
    override fun invoke() = "GenerateLaneGuidanceList returned empty list"
}
