package com.obsatro.sdk.search.online.internal

import com.obsatro.sdk.location.EntryType

/**
 * Message for wrong entry point type
 */
internal class EntryPointErrorMessage(
    private val entryType: EntryType?
) : () -> Any {

    /**
     * The entry type is rendered through its toString() on each call.
     */
    override fun invoke(): Any = "Can't create entry point with unknown entry type: $entryType"
}
