// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.model.SearchResultType.
package com.obsatro.sdk.search.model

/** The kinds of place a search can look for. */
public enum class SearchResultType { Address, Street, Area, Poi, CrossStreet }
