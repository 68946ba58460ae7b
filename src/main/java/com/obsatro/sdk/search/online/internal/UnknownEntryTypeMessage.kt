/*
 * Function object that builds a message quoting the unknown entry type, only when invoked.
 */
package com.obsatro.sdk.search.online.internal

internal class UnknownEntryTypeMessage(private val entryType: String) : () -> Any {

    override fun invoke(): Any = "Unknown entry type received: EntryTypeJsonModel(entryType=$entryType)"
}
