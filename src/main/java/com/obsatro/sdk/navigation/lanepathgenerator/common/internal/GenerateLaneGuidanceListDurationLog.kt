/*
 * Reports the milliseconds since startTimeMillis, measured when the message is invoked rather than
 * when it is constructed.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

internal class GenerateLaneGuidanceListDurationLog(private val startTimeMillis: Long) : () -> String {
    override fun invoke() = "GenerateLaneGuidanceList took ${System.currentTimeMillis() - startTimeMillis}ms"
}
