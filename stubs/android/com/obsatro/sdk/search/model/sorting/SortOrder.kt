// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.model.sorting.SortOrder.
package com.obsatro.sdk.search.model.sorting

/** The order of the places found along a route. */
public enum class SortOrder { ByDetourTime, ByDetourOffset, ByDetourDistance }
