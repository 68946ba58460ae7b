// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.model.result.AutocompleteSegment.
package com.obsatro.sdk.search.model.result

/** One part of an autocomplete suggestion: plain text, a brand or a category. */
public sealed interface AutocompleteSegment
