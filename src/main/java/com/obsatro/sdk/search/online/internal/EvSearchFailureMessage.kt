/*
 * Produces the text for a failed EV search from its failure, each time it is invoked.
 */
package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.search.common.error.SearchFailure

internal class EvSearchFailureMessage(
    private val failure: SearchFailure,
) : () -> String {
    override fun invoke() = "evSearch failed: ${failure.message}"
}
