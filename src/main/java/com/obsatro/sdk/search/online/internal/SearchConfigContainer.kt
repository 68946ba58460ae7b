package com.obsatro.sdk.search.online.internal

/**
 * Wraps a [SearchConfig].
 */
internal class SearchConfigContainer(
    internal val config: SearchConfig,
)
