/*
 * Builds a log message only when invoked, comparing an end offset with the end offset of the
 * projected route's last section.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.quantity.Distance
import com.obsatro.sdk.navigation.routeprojection.ProjectedRoute

internal class EndOffsetOutOfRangeLog(private val endOffset: Distance, private val projectedRoute: ProjectedRoute) : () -> String {
    override fun invoke(): String = "End offset is out of range. endOffset: $endOffset, projected route end offset: ${projectedRoute.sections.last().endOffset}"
}
