/*
 * Builds the log text for a SearchResultType that has no mapping, interpolating the value
 * directly.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.model.SearchResultType

internal class UnknownResultTypeMessage(private val resultType: SearchResultType) :
    () -> String {
    override fun invoke() = "Unknown result type received: $resultType"
}
